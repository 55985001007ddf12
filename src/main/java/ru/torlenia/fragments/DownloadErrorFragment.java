/*
 * Shows an error screen after a failed download and passes each user action to a
 * DownloadErrorPresenter, which answers through the DownloadErrorView methods implemented here.
 * The error text goes from newInstance into the fragment arguments, then into createPresenter, and
 * the presenter later sends it back through showError. Presenter callbacks can open the contact
 * screen with a file attached, show a confirmation dialog whose answers go back to the presenter,
 * or ask the host activity to open the download screen. initViews must run before showError,
 * because errorText is assigned only there.
 */
package ru.torlenia.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import ui.base.BaseFragment;

import app.common.SnackbarUtils;
import app.common.StringUtils;

import dialogs.ConfirmDialog;

import java.io.File;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import app.data.VidalDbPreferences;

import presenters.DownloadErrorPresenter;

import ru.torlenia.NetworkStateChecker;
import ru.torlenia.R;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.ui.activity.ContactUsActivity;
import ru.torlenia.ui.activity.VidalContainerActivity;

import views.DownloadErrorView;
import androidx.appcompat.content.res.AppCompatResources;

public class DownloadErrorFragment extends BaseFragment implements DownloadErrorView, NetworkStateChecker {

    private TextView errorText;

    /**
     * Public, not private, because DownloadErrorPresenterBinder assigns it directly; it stays null
     * until that binding has happened.
     */
    public DownloadErrorPresenter presenter;

    /**
     * Listeners are kept as fields so each lambda is created once per fragment and reused by
     * initViews.
     */
    private View.OnClickListener contactUsClickListener = (v) -> onContactUsClick(v);

    private View.OnClickListener retryUnzipClickListener = (v) -> onRetryUnzipClick(v);

    private View.OnClickListener retryFullDbClickListener = (v) -> onRetryFullDbClick(v);

    private void initViews() {
        setupToolbar(ToolbarSettings.newBuilder()
                .setToolbar((Toolbar) findView(R.id.toolbar))
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getString(R.string.toolbar_title_vidal_download))
                .build());

        View retryFullDataBaseButton = findView(R.id.btn_retry_full_db);
        Button retryUnzipButton = (Button) findView(R.id.btn_retry_unzip);
        // Places the refresh icon to the left of the unzip button text, at the icon's intrinsic
        // size.
        retryUnzipButton.setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(getContext(), R.drawable.ic_refresh_green), null, null, null);
        errorText = (TextView) findView(R.id.tv_error);

        Button contactUsButton = (Button) findView(R.id.btn_contact_us);
        contactUsButton.setOnClickListener(contactUsClickListener);
        SnackbarUtils.setButtonIcon(getContext(), contactUsButton, R.drawable.ic_mail_green);

        // The unzip retry button starts hidden, and no code in this class makes it visible.
        retryUnzipButton.setVisibility(View.GONE);
        retryFullDataBaseButton.setOnClickListener(retryFullDbClickListener);
        retryUnzipButton.setOnClickListener(retryUnzipClickListener);
    }

    private void onRetryFullDbClick(View v) {
        presenter.retryFullDbDownload();
    }

    private void onContactUsClick(View v) {
        presenter.contactUs();
    }

    private void onRetryUnzipClick(View v) {
        presenter.retryUnzip();
    }

    //region Dialog

    private void onDialogPositiveClick(DialogInterface dialog, int which) {
        // Both dialog callbacks ignore the dialog and the button index; they only tell the
        // presenter which answer was given.
        presenter.onDialogPositive();
    }

    private void onDialogNegativeClick(DialogInterface dialog, int which) {
        presenter.onDialogNegative();
    }

    //endregion Dialog

    public static DownloadErrorFragment newInstance(String errMsg) {
        // The message is stored under PARAM_ERROR_MESSAGE so it survives fragment recreation;
        // createPresenter reads the same key.
        Bundle args = new Bundle();
        DownloadErrorFragment fragment = new DownloadErrorFragment();
        args.putString("PARAM_ERROR_MESSAGE", errMsg);
        fragment.setArguments(args);
        return fragment;
    }

    public DownloadErrorPresenter createPresenter() {
        // Relies on the arguments set by newInstance; a fragment built any other way has null
        // arguments, and this call fails.
        return new DownloadErrorPresenter(VidalDbPreferences.getInstance(), getArguments().getString("PARAM_ERROR_MESSAGE"));
    }

    @Override
    public void openContactUs(File file) {
        // The file is wrapped in a one-element ArrayList because ContactUsActivity receives its
        // default attachments as a Serializable list extra.
        Intent intent = new Intent(getActivity(), ContactUsActivity.class);
        ArrayList<File> attachments = new ArrayList<>();
        attachments.add(file);
        intent.putExtra("KEY_DEFAULT_ATTACHMENTS", attachments);
        this.startActivity(intent);
    }

    @Override
    public void showError(String message) {
        // A message that StringUtils.isNotBlank rejects hides the text view instead of showing an
        // empty one.
        if (StringUtils.isNotBlank(message)) {
            errorText.setText(message);
            errorText.setVisibility(View.VISIBLE);
        } else {
            errorText.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_handbook_download_unzip_error, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up only after onCreateView has inflated the layout.
        initViews();
    }

    @Override
    public void showConfirmDialog() {
        // Each dialog answer reaches the presenter through onDialogPositiveClick or
        // onDialogNegativeClick.
        ConfirmDialog dialog = ConfirmDialog
                .newInstance()
                .setPositiveListener(
                        (dialog1, which1) -> onDialogPositiveClick(dialog1, which1)
                )
                .setNegativeListener(
                        (dialog2, which2) -> onDialogNegativeClick(dialog2, which2)
                );
        dialog.show(getFragmentManager());
    }

    @Override
    public boolean isOnline() {
        // Calls finishWithResult with 2 and always returns true; no network state is checked here.
        finishWithResult(2);
        return true;
    }

    @Override
    public void openDownload() {
        // Skipped while the fragment is detached; otherwise the host must be a
        // VidalContainerActivity, or the cast throws.
        if (getActivity() != null) {
            ((VidalContainerActivity) getActivity()).openDownload(true);
        }
    }
}
