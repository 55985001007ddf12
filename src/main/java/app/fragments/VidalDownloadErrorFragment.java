/*
 * Error screen shown after a failed download, with the error text, a retry button and a contact
 * button. The message travels in the arguments and goes into the FileAttachPresenter with the
 * shared VidalStorage. Retry calls presenter.showFileOptions and contact calls
 * presenter.showFilePicker. The presenter then drives the view through FeedbackView: it shows the
 * message, asks in a dialog whether to attach logs, and opens the contact screen with a file or
 * the download options of the host activity.
 */
package app.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.base.PresenterFragment;
import app.core.StringUtils;
import app.core.ViewUtils;
import app.views.FeedbackView;

import data.VidalStorage;

import java.io.File;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import presenters.FileAttachPresenter;

import ru.torlenia.FeatureFlagProvider;
import ru.torlenia.R;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.ui.activity.ContactUsActivity;
import ru.torlenia.ui.activity.VidalContainerActivity;

public class VidalDownloadErrorFragment extends PresenterFragment implements FeatureFlagProvider, FeedbackView {

    public FileAttachPresenter presenter;

    private TextView errorTextView;

    /**
     * Keeping the message in the arguments lets createPresenter read it again whenever the
     * presenter is built.
     */
    public static VidalDownloadErrorFragment newInstance(String errorMessage) {
        Bundle args = new Bundle();
        VidalDownloadErrorFragment fragment = new VidalDownloadErrorFragment();
        args.putString("PARAM_ERROR_MESSAGE", errorMessage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_handbook_unknown_download_error, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
    }

    private void setupToolbar() {
        // Uses the toolbar inside this layout, found by id, and stores the settings through
        // setToolbarSettings.
        setToolbarSettings(ToolbarSettings.newBuilder()
                .setToolbar((Toolbar) findView(R.id.toolbar))
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getString(R.string.toolbar_title_vidal_download))
                .build());

        Button contactButton = findView(R.id.btn_contact_us);
        View retryButton = findView(R.id.btn_retry);
        ViewUtils.setStartDrawable(getContext(), contactButton, R.drawable.ic_mail_green);
        retryButton.setOnClickListener(retryClickListener);
        contactButton.setOnClickListener(contactClickListener);

        // Assigned here, so showErrorMessage relies on the view having been created before the
        // presenter calls it.
        errorTextView = findView(R.id.tv_error);
    }

    private View.OnClickListener retryClickListener = v -> onRetryClick(v);
    private View.OnClickListener contactClickListener = v -> onContactClick(v);

    private void onRetryClick(View v) {
        // Retry hands control to the presenter, which decides whether to open the download
        // options.
        presenter.showFileOptions();
    }

    private void onContactClick(View v) {
        presenter.showFilePicker();
    }

    @Override
    public boolean isEnabled() {
        // Besides answering true, each call pops two back-stack entries.
        popBackStackTimes(2);
        return true;
    }

    public FileAttachPresenter createPresenter() {
        return new FileAttachPresenter(VidalStorage.getInstance(), getArguments().getString("PARAM_ERROR_MESSAGE"));
    }

    //----------------------------------------------------- FeedbackView -----------------------------------------------------

    @Override
    public void showErrorMessage(String errorText) {
        // A null, empty or whitespace-only text hides the label instead of showing a blank line.
        if (StringUtils.isNotBlank(errorText)) {
            errorTextView.setText(errorText);
            errorTextView.setVisibility(View.VISIBLE);
        } else {
            errorTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAttachLogs() {
        // Dialog answers go to the presenter: positive keeps the selected file and negative clears
        // it.
        AttachLogsDialog.getInstance()
                .setPositiveListener((dialog, which) -> onDialogPositive(dialog, which))
                .setNegativeListener((dialog, which) -> onDialogNegative(dialog, which))
                .showDialog(getFragmentManager());
    }

    @Override
    public void openFeedback(File file) {
        Intent intent = new Intent(getActivity(), ContactUsActivity.class);
        // Packed into an ArrayList so putExtra stores it as a Serializable extra under
        // KEY_DEFAULT_ATTACHMENTS.
        ArrayList<Object> attachments = new ArrayList<>();
        attachments.add(file);
        intent.putExtra("KEY_DEFAULT_ATTACHMENTS", attachments);
        startActivity(intent);
    }

    @Override
    public void openDownloadOptions() {
        // The cast assumes the host is VidalContainerActivity; a detached fragment skips the call.
        if (getActivity() != null) {
            ((VidalContainerActivity) getActivity()).showDownloadOptions(true);
        }
    }

    //-----------------------------------------------------------------------------------------------------------------------

    private void onDialogPositive(DialogInterface dialog, int which) {
        presenter.onFileSelected();
    }

    private void onDialogNegative(DialogInterface dialog, int which) {
        presenter.clearFile();
    }
}
