package ru.torlenia.ui.activity.telvatix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import ui.profile.PartnershipProgramAddPatientView;

import da.PhoneMaskWatcher;

import fh.DownloadService;

import app.databinding.ProfileFormBinding;

import ru.torlenia.R;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.sms.SmsConfirmationSourceType;
import ru.torlenia.network.apiclient.TelvaTixApiClient;
import ru.torlenia.ui.activity.MvpBaseActivity;
import ru.torlenia.ui.activity.PhoneSmsConfirmationActivity;
import ru.torlenia.views.RequestErrorView;

import app.common.SnackbarUtils;

import xf.PartnershipProgramAddPatientPresenter;

/**
 * Form screen for adding a patient to a partnership program. The phone must be confirmed by SMS
 * before submission can finish. The activity closes with RESULT_OK once the presenter reports the
 * patient as added.
 */
public class PartnershipProgramAddPatientActivity extends MvpBaseActivity implements PartnershipProgramAddPatientView {

    /**
     * Matches the SMS confirmation result in onActivityResult. It must differ from any other
     * request code this activity starts.
     */
    private final int requestCodeSms = 3420;

    PartnershipProgramAddPatientPresenter presenter;

    private ProfileFormBinding binding;

    private RequestErrorView errorView;

    /**
     * The listeners are kept as fields so the same instances go to the buttons and to every
     * retry-capable error state.
     */
    private View.OnClickListener submitListener = (v) -> onSubmitClicked(v);
    private View.OnClickListener retryListener = (v) -> onRetryClicked(v);
    private View.OnClickListener sendCodeListener = (v) -> onSendCodeClicked(v);

    PartnershipProgramAddPatientPresenter createPresenter() {
        return new PartnershipProgramAddPatientPresenter(getPartnershipProgramId(),
                TelvaTixApiClient.getInstance(),
                DownloadService.getInstance(this));
    }

    private String getPartnershipProgramId() {
        return getIntent().getStringExtra("KEY_PARTNERSHIP_PROGRAM_ID");
    }

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_partnership_program_add_patient);
        ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getString(R.string.screen_partnership_program_add_patient_title))
                .setup(this);
        errorView = RequestErrorView.create(this, findViewById(R.id.container_error), retryListener);
        binding.firstButton.setOnClickListener(submitListener);
        binding.secondButton.setOnClickListener(sendCodeListener);

        // The mask takes ten digits after the fixed "+7": groups of 3, 3, 2 and 2. isFilled turns
        // true only when all ten are entered.
        PhoneMaskWatcher phoneMaskWatcher = new PhoneMaskWatcher("+7 ([000]) [000]-[00]-[00]", true, binding.fifthInputLayout.getInputEditText(), null, (isFilled, sanitizedPhone, rawPhone) -> {
            onPhoneChanged(isFilled, sanitizedPhone, rawPhone);
        });
        binding.fifthInputLayout.addInputTextWatcher(phoneMaskWatcher);
    }

    /**
     * Only the filled flag is forwarded. The phone text itself is read again from the field on
     * submit.
     */
    private void onPhoneChanged(boolean isFilled, String sanitizedPhone, String rawPhone) {
        presenter.onPhoneInputChanged(isFilled);
    }

    private void onSubmitClicked(View v) {
        // The argument order is not the layout order (third, second, fourth, first, fifth). It
        // must match the presenter's parameter order, or the field values are silently swapped.
        presenter.onSubmitClicked(binding.thirdInputLayout.getInputText(),
                binding.secondInputLayout.getInputText(),
                binding.fourthInputLayout.getInputText(),
                binding.firstInputLayout.getInputText(),
                binding.fifthInputLayout.getInputText());
    }

    private void onRetryClicked(View v) {
        presenter.onRetryClicked();
    }

    private void onSendCodeClicked(View v) {
        presenter.onSendCodeClicked();
    }

    private void onDownloadOpenClicked(long downloadId, View viewAction) {
        presenter.onOpenDownloadClicked(downloadId);
    }

    @Override
    public void hideError() {
        errorView.hide();
    }

    @Override
    public void openSmsConfirmation(String phone) {
        // The same request code must be checked in onActivityResult, or the confirmation result is
        // dropped.
        PhoneSmsConfirmationActivity.startForResult(this, phone, SmsConfirmationSourceType.PARTNER_PROGRAM_PATIENT_AGREEMENT, requestCodeSms);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and other request codes are ignored, so the presenter sees only a
        // successful confirmation.
        if (resultCode == RESULT_OK && requestCode == requestCodeSms) {
            String uuid = data.getStringExtra("result_sms_uuid");
            presenter.onSmsConfirmed(uuid);
        }
    }

    @Override
    public void onPatientAdded() {
        finishWithResult(RESULT_OK);
    }

    @Override
    public void showSecondInputError() {
        // Each field error also scrolls the form so the invalid field is visible.
        binding.secondInputLayout.setInputError(R.string.common_error_mandatory_field);
        scrollToView(binding.scrollView, binding.secondInputLayout);
    }

    @Override
    public void showThirdInputError() {
        binding.thirdInputLayout.setInputError(R.string.common_error_mandatory_field);
        scrollToView(binding.scrollView, binding.thirdInputLayout);
    }

    @Override
    public void showFourthInputError() {
        binding.fourthInputLayout.setInputError(R.string.common_error_mandatory_field);
        scrollToView(binding.scrollView, binding.fourthInputLayout);
    }

    @Override
    public void showPhoneError() {
        binding.fifthInputLayout.setInputError(R.string.common_error_invalid_phone);
        scrollToView(binding.scrollView, binding.fifthInputLayout);
    }

    @Override
    public void showDownloadComplete(long downloadId) {
        // The snackbar action opens the finished file by its download id.
        SnackbarUtils.showWithAction(getRootView(), R.string.file_downloading_complete, R.string.common_open, (action) -> {
            onDownloadOpenClicked(downloadId, action);
        });
    }

    @Override
    public void showConnectionError(String message) {
        // The retry listener is passed again so the retry button calls presenter.onRetryClicked.
        errorView.asConnectionError(retryListener).show();
    }

    @Override
    public void showServerError(String message) {
        errorView.asServerError(retryListener).show();
    }

    @Override
    public void showDownloading() {
        SnackbarUtils.showDownloadStarted(getRootView());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initBinding();
    }
}
