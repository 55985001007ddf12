/*
 * Lists the database files offered for download, lets the user pick one and start the download,
 * and serves as the view for VidalOptionsPresenter. Row taps, the download button and the retry
 * button go to the presenter, which answers through the DatabaseDownloadView methods to fill the
 * list, toggle the content, empty and error views, and enable the button. The storage permission
 * is requested here, and its result, together with the rationale flag, is handed back to the
 * presenter. A started download replaces this screen with VidalDownloadFragment and keeps this
 * screen on the back stack.
 */
package app.fragments;

import ui.adapters.DownloadOptionAdapter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import app.databinding.DownloadOptionsBinding;

import org.jetbrains.annotations.NotNull;

import ru.torlenia.DoctorsHandbookApplication;
import ru.torlenia.R;
import ru.torlenia.fragments.NotEnoughSpaceFragment;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.vidal.DatabaseFileInfo;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.views.RequestErrorView;

import presenters.VidalOptionsPresenter;
import app.base.PresenterFragment;
import app.views.DatabaseDownloadView;
import app.core.FileUtils;
import app.core.LinkOpener;
import mappers.DatabaseFileInfoMapper;
import data.VidalStorage;
import optionitems.DatabaseFileItem;
import androidx.core.content.ContextCompat;

public class VidalDownloadOptionsFragment extends PresenterFragment implements DatabaseDownloadView {

    /**
     * Tags the storage permission request so that onRequestPermissionsResult reacts only to
     * results for this request.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 2456;

    private DownloadOptionsBinding binding;
    private RequestErrorView errorView;
    private DownloadOptionAdapter adapter;
    /**
     * The listeners are held in fields, so the retry listener given to the error view at setup is
     * the same one that handleNoConnection and handleRequestError reuse.
     */
    private View.OnClickListener onDownloadClickListener = this::onDownloadClick;
    private View.OnClickListener onRetryClickListener = this::onRetryClick;

    public VidalOptionsPresenter presenter;

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DownloadOptionsBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setUpViews();
    }

    public VidalOptionsPresenter createPresenter() {
        // The last argument tells the presenter whether writing is already allowed. It is true on
        // API 30 (VERSION_CODES.R) and above without any check, and otherwise only if
        // WRITE_EXTERNAL_STORAGE is granted; for example, API 29 without the grant gives false.
        return new VidalOptionsPresenter(
                new FileUtils(getContext()),
                MedApiClient.getInstance(),
                new DatabaseFileInfoMapper(),
                VidalStorage.getInstance(),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ||
                        ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        );
    }

    private void setUpViews() {
        setToolbarSettings(ToolbarSettings.newBuilder()
                .setToolbar((Toolbar) findView(R.id.toolbar))
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getString(R.string.toolbar_title_vidal_download))
                .build());

        // Row taps reach onFileItemClick with the tapped item and its position.
        adapter = new DownloadOptionAdapter(getContext(), this::onFileItemClick);
        binding.rvOptions.setAdapter(adapter);
        binding.rvOptions.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.btnDownload.setOnClickListener(onDownloadClickListener);
        // The error view is created once, inside the root layout, and reused for both connection
        // errors and request errors.
        errorView = RequestErrorView.create(getContext(), (ViewGroup) findView(R.id.root), onRetryClickListener);
    }

    private void onFileItemClick(DatabaseFileItem file, int position) {
        presenter.selectDownload(file, position);
        // The whole list is redrawn so that rows other than the tapped one can update after the
        // presenter records the choice.
        adapter.notifyDataSetChanged();
    }

    private void onDownloadClick(View view) {
        presenter.showDownloadOptions();
    }

    private void onRetryClick(View view) {
        presenter.reloadDatabasesInfo();
    }

    @Override
    public void openScreenVidalDownloadProgress(String fileName, DatabaseFileInfo fileInfo, String subdir, int currentPosition) {
        if (getActivity().getSupportFragmentManager() != null) {
            // Replacing the container and adding the transaction to the back stack lets Back
            // return to this options list.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, VidalDownloadFragment.newInstance(false, fileName, fileInfo, subdir, currentPosition))
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    public void requestExternalStoragePermission() {
        requestPermissions(
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_PERMISSIONS_CODE
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A cancelled request can arrive with empty arrays, and the length check skips it. Only
        // the first permission and the first grant result are read.
        if (requestCode == REQUEST_PERMISSIONS_CODE && permissions.length > 0) {
            boolean permissionGranted = false;
            boolean hasStoragePermission = permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasStoragePermission) {
                permissionGranted = permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                // The rationale flag is read after the user has answered, so the presenter learns
                // both the outcome and whether the system would still show an explanation before
                // asking again.
                presenter.handlePermissionResult(permissionGranted, shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE));
            }
        }
    }

    @Override
    public void showNoExternalStoragePermissionMessage(boolean showRationale) {
        // When a rationale is due, a short toast is shown. Otherwise a dialog sends the user to
        // the app settings screen, where the permission can still be granted.
        if (showRationale) {
            Toast.makeText(getActivity(), R.string.message_permission_storage_needed, Toast.LENGTH_SHORT).show();
        } else {
            showStoragePermissionDialog();
        }
    }

    private void showStoragePermissionDialog() {
        new AlertDialog.Builder(getActivity(), R.style.DialogStyle)
                .setMessage(R.string.dialog_storage_permission_rational_message)
                .setPositiveButton(R.string.common_settings,
                        (dialog, which) -> onSettingsDialogConfirmed(dialog))
                .show();
    }

    /**
     * The method is static and uses the application instance as its context, so it needs no
     * reference to the fragment.
     */
    private static void onSettingsDialogConfirmed(DialogInterface dialogInterface) {
        LinkOpener.openAppSettings(DoctorsHandbookApplication.getInstance());
        dialogInterface.dismiss();
    }

    @Override
    public void showNoDownloadVariantSelectedError() {
        showMessage("Выберите вариант загрузки");
    }

    @Override
    public void showFragmentNotEnoughSpace() {
        // This goes through getFragmentManager rather than the activity's support manager. The
        // null check skips the switch when the fragment is not attached to a manager.
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, NotEnoughSpaceFragment.newInstance())
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    public void handleNoConnection(String errorMessage) {
        // The error message text is ignored and fixed resources are shown instead; the retry
        // button calls onRetryClick, which reloads the database info.
        errorView.setContent(
                R.drawable.ic_no_connection,
                R.string.request_error_view_no_connection_title,
                R.string.request_error_view_no_connection_subtitle,
                onRetryClickListener
        ).show();
    }

    @Override
    public void handleRequestError(String errorMessage) {
        // Works the same as handleNoConnection but shows the retry icon and the generic error
        // texts.
        errorView.setContent(
                R.drawable.ic_retry,
                R.string.request_error_view_default_title,
                R.string.request_error_view_default_subtitle,
                onRetryClickListener
        ).show();
    }

    @Override
    public void handleRetry() {
        // Only hides the error view; onRetryClick starts the reload.
        errorView.hide();
    }

    @Override
    public void showDatabaseDownloadOptions(List<DatabaseFileItem> formats) {
        adapter.setItems(formats);
    }

    @Override
    public void showContentView() {
        binding.contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideContentView() {
        binding.contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        binding.tvEmptyMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        binding.tvEmptyMessage.setVisibility(View.GONE);
    }

    @Override
    public void enableDownloadButton() {
        // Only the presenter drives the button state, and nothing in this view changes it on its
        // own.
        binding.btnDownload.setEnabled(true);
    }

    @Override
    public void disableDownloadButton() {
        binding.btnDownload.setEnabled(false);
    }

    public static VidalDownloadOptionsFragment newInstance() {
        // The arguments are an empty Bundle, so the fragment takes no arguments.
        Bundle args = new Bundle();
        VidalDownloadOptionsFragment fragment = new VidalDownloadOptionsFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
