/*
 * Error screen for a handbook download that failed for an unspecified reason. The message passed
 * to newInstance is stored in the arguments and handed to the presenter in createPresenter. Retry,
 * contact-us and dialog choices are forwarded to the presenter unchanged, and the presenter
 * answers through the view methods that show the message, open the contact form with a file
 * attached, ask for confirmation or restart the download. Through NetworkStateChecker, each
 * isOnline call navigates two levels back.
 */
package app.screens;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.common.SnackbarUtils;
import app.common.StringUtils;
import app.data.VidalDbPreferences;

import java.io.File;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import ru.torlenia.NetworkStateChecker;
import ru.torlenia.R;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.ui.activity.ContactUsActivity;
import ru.torlenia.ui.activity.VidalContainerActivity;

import presenters.HandbookUnknownDownloadErrorPresenter;

import ui.profile.HandbookUnknownDownloadErrorView;

import ui.base.BaseFragment;

public class HandbookUnknownDownloadErrorFragment extends BaseFragment implements NetworkStateChecker, HandbookUnknownDownloadErrorView {

    public HandbookUnknownDownloadErrorPresenter presenter;

    private TextView errorText;

    public static HandbookUnknownDownloadErrorFragment newInstance(String errorMessage) {
        Bundle args = new Bundle();
        HandbookUnknownDownloadErrorFragment fragment = new HandbookUnknownDownloadErrorFragment();
        args.putString("PARAM_ERROR_MESSAGE", errorMessage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_handbook_unknown_download_error, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews();
    }

    /**
     * Goes two levels back on every call and returns true without checking the network.
     */
    @Override
    public boolean isOnline() {
        navigateBack(2);
        return true;
    }

    private void setupViews() {
        ToolbarSettings toolbarSettings = ToolbarSettings.newBuilder()
                .setToolbar((Toolbar) findView(R.id.toolbar))
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getString(R.string.toolbar_title_vidal_download))
                .build();
        applyToolbarSettings(toolbarSettings);

        // The contact button gets a mail icon added to it by SnackbarUtils.
        Button contactBtn = (Button) findView(R.id.btn_contact_us);
        View retryBtn = findView(R.id.btn_retry);
        SnackbarUtils.setButtonIcon(getContext(), contactBtn, R.drawable.ic_mail_green);

        retryBtn.setOnClickListener(retryClickListener);
        contactBtn.setOnClickListener(contactClickListener);

        // showErrorMessage uses this reference, so it must not run before setupViews has set it.
        errorText = (TextView) findView(R.id.tv_error);
    }

    /**
     * These field initializers run when the fragment is constructed, so the listeners already
     * exist when setupViews attaches them, even though they are declared further down.
     */
    private View.OnClickListener retryClickListener = this::onRetryClicked;
    private View.OnClickListener contactClickListener = this::onContactClicked;

    private void onRetryClicked(View view) {
        presenter.onRetryClicked();
    }

    private void onContactClicked(View view) {
        presenter.onContactUsClicked();
    }

    private void onConfirmDialogClicked(DialogInterface dialog, int id) {
        presenter.onDialogConfirmed();
    }

    private void onCancelDialogClicked(DialogInterface dialog, int id) {
        presenter.onDialogCancelled();
    }

    public HandbookUnknownDownloadErrorPresenter createPresenter() {
        // Reads the message under the same key that newInstance writes, together with the handbook
        // database preferences instance.
        return new HandbookUnknownDownloadErrorPresenter(VidalDbPreferences.getInstance(), getArguments().getString("PARAM_ERROR_MESSAGE"));
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        // A blank message hides the text view instead of showing an empty line.
        if (StringUtils.isNotBlank(errorMessage)) {
            errorText.setText(errorMessage);
            errorText.setVisibility(View.VISIBLE);
        } else {
            errorText.setVisibility(View.GONE);
        }
    }

    @Override
    public void openContactUs(File file) {
        Intent intent = new Intent(getActivity(), ContactUsActivity.class);
        // The contact screen expects a list of attachments, so the single file is wrapped in an
        // ArrayList, which is Serializable and can go into the intent extra.
        ArrayList<File> files = new ArrayList<>();
        files.add(file);
        intent.putExtra("KEY_DEFAULT_ATTACHMENTS", files);
        startActivity(intent);
    }

    @Override
    public void restartDownload() {
        // When the fragment is detached there is no activity, and the restart is skipped;
        // otherwise the host is cast to VidalContainerActivity.
        if (getActivity() != null) {
            ((VidalContainerActivity) getActivity()).restartHandbookDownload(true);
        }
    }

    @Override
    public void showConfirmDialog() {
        // Both dialog buttons go back to the presenter, which decides what confirming or
        // cancelling does.
        ConfirmationDialogFragment
                .newInstance()
                .setConfirmListener(this::onConfirmDialogClicked)
                .setCancelListener(this::onCancelDialogClicked)
                .show(getFragmentManager());
    }
}
