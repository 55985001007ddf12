/*
 * Screen for choosing database files to download, with a list of VidalDownloadItem rows, a
 * download button, progress and loading indicators, and an error view with retry. Clicks on rows,
 * the download button and retry are passed to VidalDownloadPresenter, which drives the screen back
 * through the VidalDownloadView methods. The presenter is built with a flag saying whether writing
 * to storage is already allowed. When the presenter asks for permission, the answer returns
 * through onRequestPermissionsResult, and onStoragePermissionChecked shows either a toast or a
 * dialog that opens app settings. Further steps hand NotEnoughSpaceFragment or
 * VidalDownloadFragment2 to a fragment transaction on fragment_container.
 */
package app.screens;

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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.VidalDownloadBinding;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import ui.profile.VidalDownloadView;
import bi.VidalDownloadItem;
import ui.base.BaseFragment;
import of.DownloadStorage;
import ru.torlenia.DoctorsHandbookApplication;
import ru.torlenia.R;
import ru.torlenia.fragments.NotEnoughSpaceFragment;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.vidal.DatabaseFileInfo;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.views.RequestErrorView;
import sf.VidalDownloadPresenter;
import app.data.VidalDbPreferences;
import wd.VidalDownloadAdapter;
import app.core.FileUtils;
import app.core.LinkOpener;

public class VidalDownloadFragment extends BaseFragment implements VidalDownloadView {

    /**
     * Pairs requestStoragePermission with onRequestPermissionsResult; it only has to differ from
     * the other request codes this fragment uses.
     */
    private static final int STORAGE_PERMISSIONS_REQ_CODE = 2456;

    /**
     * Public so a presenter binder can assign it from outside; every click handler goes through
     * it.
     */
    public VidalDownloadPresenter presenter;

    /**
     * Created in setupViews and attached to the view with id root, so the error and hide methods
     * need onViewCreated to have run first.
     */
    private RequestErrorView errorView;

    private VidalDownloadBinding binding;

    private VidalDownloadAdapter adapter;

    public static VidalDownloadFragment newInstance() {
        final Bundle args = new Bundle();
        final VidalDownloadFragment fragment = new VidalDownloadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The same retry listener instance goes to both the initial attach and every later error
     * setup, so each error variant retries through presenter.onRetryClick.
     */
    private View.OnClickListener downloadClickListener = this::onDownloadClick;
    private View.OnClickListener retryClickListener = this::onRetryClick;

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = VidalDownloadBinding.inflate(inflater, container, false);
        return binding.n();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        // Unlike a toolbar owned by the activity, this toolbar is looked up inside this fragment's
        // layout, then the settings are built and applied explicitly.
        ToolbarSettings toolbarSettings = ToolbarSettings.newBuilder()
                .setToolbar((Toolbar) findViewOfType(R.id.toolbar))
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getString(R.string.toolbar_title_vidal_download))
                .build();
        applyToolbarSettings(toolbarSettings);

        adapter = new VidalDownloadAdapter(getContext(), this::onDownloadItemClick);
        binding.recyclerView.D1(adapter);
        binding.recyclerView.K1(new LinearLayoutManager(getContext()));

        binding.downloadButton.setOnClickListener(downloadClickListener);

        errorView = RequestErrorView.attach(getContext(), (ViewGroup) findViewOfType(R.id.root), retryClickListener);
    }

    private void onDownloadItemClick(VidalDownloadItem item, int pos) {
        // The presenter handles the click before the adapter call that follows.
        presenter.onItemClick(item, pos);
        adapter.p();
    }

    private void onDownloadClick(View view) {
        presenter.onDownloadClick();
    }

    private void onRetryClick(View view) {
        presenter.onRetryClick();
    }

    /**
     * The last argument is evaluated once, here. For example, it is false on API 29 when the
     * permission is not yet granted, and true on API 30 whether granted or not. A later grant
     * reaches the presenter only through onStoragePermissionResult.
     */
    public VidalDownloadPresenter createPresenter() {
        // From API 30 on no runtime storage permission is needed
        return new VidalDownloadPresenter(
                new FileUtils(getContext()),
                MedApiClient.getInstance(),
                new DownloadStorage(),
                VidalDbPreferences.getInstance(),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes, or an empty result, are ignored. grantResults[0] is the
        // answer for permissions[0], and the system's rationale flag is forwarded with it.
        if (requestCode == STORAGE_PERMISSIONS_REQ_CODE && permissions.length > 0) {
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                presenter.onStoragePermissionResult(permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED, shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        }
    }

    @Override
    public void showProgress() {
        binding.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        binding.progressView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        binding.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        binding.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showLoadError(String e) {
        // Both error variants differ only in icon and texts; the string argument is not shown to
        // the user.
        errorView
                .setup(R.drawable.ic_no_connection, R.string.request_error_view_no_connection_title, R.string.request_error_view_no_connection_subtitle, retryClickListener)
                .show();
    }

    @Override
    public void showRetryError(String e) {
        errorView
                .setup(R.drawable.ic_retry, R.string.request_error_view_default_title, R.string.request_error_view_default_subtitle, retryClickListener)
                .show();
    }

    @Override
    public void enableDownloadButton() {
        binding.downloadButton.setEnabled(true);
    }

    @Override
    public void disableDownloadButton() {
        binding.downloadButton.setEnabled(false);
    }

    @Override
    public void showItems(List<VidalDownloadItem> items) {
        adapter.setItems(items);
    }

    @Override
    public void showNotEnoughSpace() {
        // getFragmentManager returns null when the fragment is not attached, so the screen change
        // is skipped in that case.
        if (getFragmentManager() != null) {
            getFragmentManager().q()
                    .r(R.id.fragment_container, NotEnoughSpaceFragment.newInstance())
                    .g(null)
                    .i();
        }
    }

    @Override
    public void hideError() {
        errorView.hide();
    }

    @Override
    public void showDownloadChoice() {
        showSnackbar("Выберите вариант загрузки");
    }

    @Override
    public void showDownloadFragment(String lang, DatabaseFileInfo fileInfo, String request, int type) {
        // Uses the activity's support fragment manager, unlike showNotEnoughSpace. lang, fileInfo,
        // request and type pass unchanged into VidalDownloadFragment2.newInstance.
        if (getActivity().getSupportFragmentManager() != null) {
            getActivity().getSupportFragmentManager().q()
                    .r(R.id.fragment_container, VidalDownloadFragment2.newInstance(false, lang, fileInfo, request, type))
                    .g(null)
                    .i();
        }
    }

    /**
     * Reached only from onStoragePermissionChecked when the permission is not granted; the single
     * positive button leads to the app settings.
     */
    private void showStoragePermissionDialog() {
        new AlertDialog.Builder(getActivity(), R.style.DialogStyle)
                .setMessage(R.string.dialog_storage_permission_rational_message)
                .setPositiveButton(R.string.common_settings, (dialog, which) -> onSettingsClick(dialog, which))
                .show();
    }

    /**
     * Static and uses the application instance instead of the fragment's context, so it still
     * works if the fragment has detached while the dialog was open.
     */
    private static void onSettingsClick(DialogInterface dialog, int which) {
        LinkOpener.openAppSettings(DoctorsHandbookApplication.getInstance());
        dialog.dismiss();
    }

    @Override
    public void requestStoragePermission() {
        // The answer comes back to onRequestPermissionsResult under STORAGE_PERMISSIONS_REQ_CODE.
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQ_CODE);
    }

    @Override
    public void onStoragePermissionChecked(final boolean isGranted) {
        // When the permission is granted the user only gets a toast; otherwise the rationale
        // dialog sends them to the settings.
        if (isGranted) {
            Toast.makeText(getActivity(), R.string.message_permission_storage_needed, Toast.LENGTH_SHORT).show();
        } else {
            showStoragePermissionDialog();
        }
    }
}
