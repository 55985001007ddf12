/*
 * Shows a form for adding a patient to a partnership program and hands user actions to a
 * CreatePatientPresenter built from the program id in the intent. onCreate inflates the layout and
 * sets up the toolbar, the two buttons, the error view's retry action and a phone mask watcher.
 * The presenter then drives the screen back through the StatusView callbacks: loader, field
 * errors, error panels, the download snackbar and closing with a result. Phone confirmation runs
 * as a separate SMS screen started for result, and the uuid it returns is passed to the presenter
 * as the signature.
 */
package ru.torlenia.ui.activity.telvatix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.views.StatusView;

import mask.PhoneMaskWatcher;

import app.downloads.DownloadController;

import app.databinding.ProfileFormBinding;

import ru.torlenia.R;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.sms.SmsConfirmationSourceType;
import ru.torlenia.network.apiclient.TelvaTixApiClient;
import ru.torlenia.ui.activity.MvpBaseActivity;
import ru.torlenia.ui.activity.PhoneSmsConfirmationActivity;
import ru.torlenia.views.RequestErrorView;

import app.common.SnackbarUtils;

import partnership.CreatePatientPresenter;

public class PartnershipProgramAddPatientActivity extends MvpBaseActivity implements StatusView {

    /**
     * Request code shared by the SMS screen launch in openScreenPhoneConfirmation and the check in
     * onActivityResult, so both places must use this same value.
     */
    private final int requestCodeSms = 3420;

    CreatePatientPresenter presenter;

    private ProfileFormBinding binding;

    private RequestErrorView errorView;

    /**
     * The listeners are kept as fields so the same instances go to the buttons and to the error
     * view, both at creation and each time an error panel is re-shown.
     */
    private View.OnClickListener submitListener = (v) -> onSubmitClicked(v);
    private View.OnClickListener retryListener = (v) -> onRetryClicked(v);
    private View.OnClickListener sendCodeListener = (v) -> onSendCodeClicked(v);

    /**
     * Combines the program id from the intent, the shared API client instance and a download
     * controller bound to this activity.
     */
    CreatePatientPresenter createPresenter() {
        return new CreatePatientPresenter(getPartnershipProgramId(),
                TelvaTixApiClient.getInstance(),
                DownloadController.create(this));
    }

    /**
     * getStringExtra returns null when the extra is missing, so the presenter then receives a null
     * id.
     */
    private String getPartnershipProgramId() {
        return getIntent().getStringExtra("KEY_PARTNERSHIP_PROGRAM_ID");
    }

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_partnership_program_add_patient);
        ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getString(R.string.screen_partnership_program_add_patient_title))
                .setup(this);
        // The retry listener is given here and again on every showNoConnectionError or
        // showDefaultError call below.
        errorView = RequestErrorView.create(this, findViewById(R.id.container_error), retryListener);
        binding.firstButton.setOnClickListener(submitListener);
        binding.secondButton.setOnClickListener(sendCodeListener);

        // The mask keeps a fixed +7 prefix and ten digit slots grouped 3, 3, 2, 2. The callback
        // gets the fill state plus the sanitized and raw text.
        PhoneMaskWatcher phoneMaskWatcher = new PhoneMaskWatcher("+7 ([000]) [000]-[00]-[00]", true, binding.fifthInputLayout.getEditText(), null, (isFilled, sanitizedPhone, rawPhone) -> {
            onPhoneChanged(isFilled, sanitizedPhone, rawPhone);
        });
        binding.fifthInputLayout.addTextWatcher(phoneMaskWatcher);
    }

    private void onPhoneChanged(boolean isFilled, String sanitizedPhone, String rawPhone) {
        // Only the fill state is forwarded. Consent becomes true once every digit slot is filled
        // and false otherwise. The phone text itself is read from the field on submit.
        presenter.setConsent(isFilled);
    }

    private void onSubmitClicked(View v) {
        // Arguments follow the presenter's order, not the layout order. The error callbacks map
        // last name to the third layout, first name to the second and patronymic to the fourth.
        // This matches the first three arguments; the first layout comes fourth and the phone
        // last.
        presenter.submitForm(binding.thirdInputLayout.getInputText(),
                binding.secondInputLayout.getInputText(),
                binding.fourthInputLayout.getInputText(),
                binding.firstInputLayout.getInputText(),
                binding.fifthInputLayout.getInputText());
    }

    private void onRetryClicked(View v) {
        presenter.retryCreatePatient();
    }

    private void onSendCodeClicked(View v) {
        // This button asks the presenter for the disclosure rather than sending a code. The SMS
        // screen itself opens only through openScreenPhoneConfirmation.
        presenter.showDisclosure();
    }

    private void onDownloadOpenClicked(long downloadId, View viewAction) {
        presenter.openDownloadedFile(downloadId);
    }

    @Override
    public void hideAllErrors() {
        errorView.hide();
    }

    @Override
    public void openScreenPhoneConfirmation(String phone) {
        PhoneSmsConfirmationActivity.startForResult(this, phone, SmsConfirmationSourceType.PARTNER_PROGRAM_PATIENT_AGREEMENT, requestCodeSms);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes and non-OK results are ignored. On RESULT_OK the SMS screen's intent
        // is expected to carry the uuid extra, which becomes the form's signature.
        if (resultCode == RESULT_OK && requestCode == requestCodeSms) {
            String uuid = data.getStringExtra("result_sms_uuid");
            presenter.setSignature(uuid);
        }
    }

    @Override
    public void closeScreenWithResult() {
        finishWithResult(RESULT_OK);
    }

    @Override
    public void showErrorFirstName() {
        binding.secondInputLayout.setErrorRes(R.string.common_error_mandatory_field);
        scrollToView(binding.scrollView, binding.secondInputLayout);
    }

    @Override
    public void showErrorLastName() {
        binding.thirdInputLayout.setErrorRes(R.string.common_error_mandatory_field);
        scrollToView(binding.scrollView, binding.thirdInputLayout);
    }

    @Override
    public void showErrorPatronymic() {
        binding.fourthInputLayout.setErrorRes(R.string.common_error_mandatory_field);
        scrollToView(binding.scrollView, binding.fourthInputLayout);
    }

    @Override
    public void showErrorPhoneNumber() {
        binding.fifthInputLayout.setErrorRes(R.string.common_error_invalid_phone);
        scrollToView(binding.scrollView, binding.fifthInputLayout);
    }

    @Override
    public void showMessageDownloadCompleted(long downloadId) {
        // The snackbar's open action passes the completed download id back to the presenter, which
        // opens the file.
        SnackbarUtils.showWithAction(getRootView(), R.string.file_downloading_complete, R.string.common_open, (action) -> {
            onDownloadOpenClicked(downloadId, action);
        });
    }

    @Override
    public void handleNoConnectionEvent(String message) {
        // The panel shows its own no-connection state with a retry action that calls
        // presenter.retryCreatePatient.
        errorView.showNoConnectionError(retryListener).show();
    }

    @Override
    public void handleRequestErrorEvent(String message) {
        errorView.showDefaultError(retryListener).show();
    }

    public void showDownloading() {
        SnackbarUtils.showDownloadStarted(getRootView());
    }

    @Override
    public void showLoader() {
        binding.preloader.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoader() {
        binding.preloader.setVisibility(View.GONE);
    }

    @Override
    public void handleRetry() {
        // Retry only hides the panel here. The request itself is re-run from retryListener.
        errorView.hide();
    }

    @Override
    public void handleNoConnection(String message) {
        // Both the plain and the Event variants of the error callbacks end in the same panel.
        handleNoConnectionEvent(message);
    }

    @Override
    public void handleRequestError(String message) {
        handleRequestErrorEvent(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Creates binding and errorView. Every view callback used by the presenter dereferences
        // them, so this has to run before the presenter reports anything.
        initBinding();
    }
}
