/*
 * Lets the user add or change the account phone, driven by a presenter built from the formatted
 * current phone in the intent. The presenter picks the layout through setStateNoCurrentPhone or
 * setStateHasCurrentPhone. The mask watcher reports input completeness to setPhoneConfirmed, and
 * Save hands the typed text to onNewPhoneEntered. SMS confirmation is launched for a result whose
 * uuid goes back to onConfirmationCodeEntered, and closeScreenWithResult returns the phone with
 * RESULT_OK.
 */
package ru.torlenia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.common.SnackbarUtils;
import app.core.AccountPreferences;
import app.databinding.ChangePhoneBinding;
import mask.PhoneMaskWatcher;
import presenters.ChangePhonePresenter;
import app.views.NotificationView;

import ru.torlenia.R;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.views.RequestErrorView;

public class ChangePhoneActivity extends MvpBaseActivity implements NotificationView {
    /**
     * Tags the SMS confirmation launch. onActivityResult compares against it as this.requestCode
     * because its parameter of the same name shadows the field.
     */
    private final int requestCode = 1842;

    private ChangePhoneBinding binding;
    private RequestErrorView errorView;

    /**
     * The listeners are kept as fields so the same instances go to the Save button and to every
     * error-view retry button.
     */
    private View.OnClickListener saveClickListener = v -> onSaveClick(v);
    private View.OnClickListener retryClickListener = v -> onRetryClick(v);

    public ChangePhonePresenter presenter;

    public ChangePhonePresenter createPresenter() {
        return new ChangePhonePresenter(getCurrentPhone(), MedApiClient.getInstance(), AccountPreferences.getInstance());
    }

    private String getCurrentPhone() {
        return getIntent().getStringExtra("KEY_CURRENT_PHONE_FORMATTED");
    }

    private void setupViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_phone);
        ToolbarSettings.newBuilder().setNavigationIconId(R.drawable.ic_arrow_back_white).setup(this);
        errorView = RequestErrorView.create(this, (ViewGroup) findViewById(R.id.container_error), retryClickListener);
        binding.tilValue.setHelperTextRes(R.string.screen_change_phone_helper_text_new_phone);
        binding.btnSave.setOnClickListener(saveClickListener);
        // The mask "+7 ([000]) [000]-[00]-[00]" takes ten digits after the fixed +7 prefix. For
        // example, typing 9161234567 displays "+7 (916) 123-45-67". The callback's isValid flag
        // reaches onPhoneChanged as isCompleted.
        binding.tilValue.addTextWatcher(new PhoneMaskWatcher("+7 ([000]) [000]-[00]-[00]", true, binding.tilValue.getEditText(),
                null, ((isValid, phoneFormatted, phoneRawNumber) -> onPhoneChanged(isValid, phoneFormatted, phoneRawNumber))));
    }

    /**
     * Only the completeness flag is forwarded; the formatted and raw numbers are not used here.
     */
    private void onPhoneChanged(boolean isCompleted, String phoneFormatted, String phoneRawNumber) {
        presenter.setPhoneConfirmed(isCompleted);
    }

    private void onSaveClick(View v) {
        // The presenter receives the field's current text, not the values reported by the mask
        // callback.
        presenter.onNewPhoneEntered(binding.tilValue.getInputText());
    }

    private void onRetryClick(View v) {
        presenter.retryPhoneChange();
    }

    @Override
    public void removeAllErrors() {
        SnackbarUtils.hideKeyboard(binding.getRoot());
    }

    @Override
    public void setStateError() {
        binding.tilValue.setErrorRes(R.string.common_error_invalid_phone);
    }

    @Override
    public void setStateNoCurrentPhone() {
        // Reworks the screen for adding a phone: the current-phone label and hint are hidden, and
        // the field hint and button text switch to their "add" wording.
        setTitle(R.string.screen_change_phone_title_phone_addition);
        binding.tvHint.setVisibility(View.GONE);
        binding.tvLabel.setVisibility(View.GONE);
        binding.tilValue.setHint(getString(R.string.screen_change_phone_hint_phone));
        binding.btnSave.setText(R.string.screen_change_phone_title_add_phone);
    }

    @Override
    public void setStateHasCurrentPhone(String phone) {
        setTitle(R.string.screen_change_phone_title_change_phone);
        binding.tvHint.setVisibility(View.VISIBLE);
        binding.tvLabel.setVisibility(View.VISIBLE);
        // Shows the existing phone in the label and switches the texts to their "change" wording.
        binding.tvLabel.setText(phone);
        binding.tilValue.setHint(getString(R.string.screen_change_phone_hint_new_phone));
        binding.btnSave.setText(R.string.screen_change_phone_title_save_phone);
    }

    @Override
    public void openScreenPhoneConfirmation(String uid) {
        // Starts confirmation for the given uid with no second argument. The result comes back to
        // onActivityResult under requestCode.
        PhoneSmsConfirmationActivity.startForResult(this, uid, null, requestCode);
    }

    @Override
    public void closeScreenWithResult(String phone) {
        Intent intent = new Intent();
        intent.putExtra("KEY_PHONE_NUMBER", phone);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showLoader() {
        showPreloader();
    }

    @Override
    public void hideLoader() {
        hidePreloader();
    }

    @Override
    public void handleRetry() {
        // Retrying only hides the error panel; the new request itself starts in retryPhoneChange
        // from onRetryClick.
        errorView.hide();
    }

    @Override
    public void handleNoConnection(String message) {
        // The message argument is not displayed. The panel shows its own no-connection text with
        // the retry listener attached.
        errorView.showNoConnectionError(retryClickListener).show();
    }

    @Override
    public void handleRequestError(String message) {
        errorView.showDefaultError(retryClickListener).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request code is handled; a cancelled confirmation
        // leaves the presenter untouched. A RESULT_OK result is expected to carry data, because
        // data is dereferenced without a check.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            presenter.onConfirmationCodeEntered(data.getStringExtra("result_sms_uuid"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }
}
