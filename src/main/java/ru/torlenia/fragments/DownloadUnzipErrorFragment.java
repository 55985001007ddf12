/*
 * Shows a download or unzip failure screen and routes its buttons and dialog answers to a
 * FileAttachDialogPresenter. newInstance puts the error text into the arguments, and
 * createPresenter reads it back when the presenter is built. The presenter then drives the screen
 * through the DocumentsView callbacks: showing the message, opening the attach-logs dialog, the
 * feedback screen or the download options. Views are looked up in initViews, which runs from
 * onViewCreated, so errorText and the click listeners exist only once the layout is inflated.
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

import androidx.appcompat.widget.Toolbar;

import app.views.DocumentsView;
import app.base.PresenterFragment;
import app.fragments.AttachLogsDialog;
import app.core.StringUtils;
import app.core.ViewUtils;
import androidx.appcompat.content.res.AppCompatResources;
import data.VidalStorage;
import presenters.FileAttachDialogPresenter;

import java.io.File;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import ru.torlenia.FeatureFlagProvider;
import ru.torlenia.R;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.ui.activity.ContactUsActivity;
import ru.torlenia.ui.activity.VidalContainerActivity;

public class DownloadUnzipErrorFragment extends PresenterFragment implements DocumentsView,
        FeatureFlagProvider {

    /**
     * Public so the binder can assign it after creating the presenter; the click and dialog
     * handlers use it directly, so it must be bound before any of them fire.
     */
    public FileAttachDialogPresenter presenter;
    private TextView errorText;

    /**
     * Both retry handlers end in presenter.showFileOptions, so the two retry buttons behave the
     * same.
     */
    private View.OnClickListener retryFullDbClickListener = this::onRetryFullDbClick;
    private View.OnClickListener contactUsClickListener = this::onContactUsClick;
    private View.OnClickListener retryUnzipClickListener = this::onRetryUnzipClick;

    private void initViews() {
        setToolbarSettings(
                ToolbarSettings.newBuilder()
                        .setToolbar((Toolbar) findView(R.id.toolbar))
                        .setNavigationIconId(R.drawable.ic_arrow_back_white)
                        .setTitle(getString(R.string.toolbar_title_vidal_download))
                        .build()
        );

        View fullDbButton = findView(R.id.btn_retry_full_db);
        Button unzipRetryButton = findView(R.id.btn_retry_unzip);
        // Puts the refresh icon at the start of the unzip retry button and leaves the top, end and
        // bottom slots empty.
        unzipRetryButton.setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(getContext(), R.drawable.ic_refresh_green),
                null, null, null
        );
        errorText = findView(R.id.tv_error);
        Button contactUs = findView(R.id.btn_contact_us);
        contactUs.setOnClickListener(contactUsClickListener);
        ViewUtils.setStartDrawable(getContext(), contactUs, R.drawable.ic_mail_green);

        // Hidden on every setup, so of the two retry buttons only the full database one can be
        // tapped here.
        unzipRetryButton.setVisibility(View.GONE);

        fullDbButton.setOnClickListener(retryFullDbClickListener);
        unzipRetryButton.setOnClickListener(retryUnzipClickListener);
    }

    private void onRetryFullDbClick(View v) {
        presenter.showFileOptions();
    }

    /**
     * The contact button asks the presenter for the file picker; the feedback screen itself is
     * opened through openScreenFeedback.
     */
    private void onContactUsClick(View v) {
        presenter.showFilePicker();
    }

    private void onRetryUnzipClick(View v) {
        presenter.showFileOptions();
    }

    /**
     * The positive and negative answers of the attach-logs dialog map to onFileSelected and
     * clearFile on the presenter.
     */
    private void onDialogPositive(DialogInterface dialog, int i) {
        presenter.onFileSelected();
    }

    private void onDialogNegative(DialogInterface dialog, int i) {
        presenter.clearFile();
    }

    /**
     * The message goes into the arguments bundle so createPresenter can read it, and Android
     * restores the arguments when it recreates the fragment.
     */
    public static DownloadUnzipErrorFragment newInstance(String errorMessage) {
        Bundle args = new Bundle();
        DownloadUnzipErrorFragment fragment = new DownloadUnzipErrorFragment();
        args.putString("PARAM_ERROR_MESSAGE", errorMessage);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called from the binder's providePresenter; the arguments exist only when the fragment was
     * built through newInstance, and a missing key yields a null message.
     */
    public FileAttachDialogPresenter createPresenter() {
        return new FileAttachDialogPresenter(
                VidalStorage.getInstance(),
                getArguments().getString("PARAM_ERROR_MESSAGE")
        );
    }

    @Override
    public void showErrorMessage(String string) {
        // Text that StringUtils reports as blank hides the label rather than leaving an empty line
        // on screen.
        if (StringUtils.isNotBlank(string)) {
            errorText.setText(string);
            errorText.setVisibility(View.VISIBLE);
        } else {
            errorText.setVisibility(View.GONE);
        }
    }

    @Override
    public void openScreenFeedback(File document) {
        Intent intent = new Intent(getActivity(), ContactUsActivity.class);
        // Wraps the single document in an ArrayList, which is Serializable and so can travel as an
        // Intent extra.
        ArrayList<File> files = new ArrayList<>();
        files.add(document);
        intent.putExtra("KEY_DEFAULT_ATTACHMENTS", files);
        startActivity(intent);
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_handbook_download_unzip_error, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews needs the layout inflated by onCreateView, so it runs here and not earlier in
        // the lifecycle.
        initViews();
    }

    @Override
    public void showAttachLogsDialog() {
        AttachLogsDialog.getInstance()
                .setPositiveListener(this::onDialogPositive)
                .setNegativeListener(this::onDialogNegative)
                .showDialog(getFragmentManager());
    }

    @Override
    public void openDownloadOptionsScreen() {
        // Does nothing while the fragment is detached; otherwise the host is cast to
        // VidalContainerActivity, and the cast fails for any other host.
        if (getActivity() != null) {
            ((VidalContainerActivity) getActivity()).showDownloadOptions(true);
        }
    }

    @Override
    public boolean isEnabled() {
        // Each call pops two back-stack entries before returning true, so reading this flag also
        // navigates back.
        popBackStackTimes(2);
        return true;
    }

}
