/*
 * Shows the SMS code entry screen for a phone number and passes the user's actions to an
 * SmsCodePresenter. The presenter drives the screen back through the SmsCodeView callbacks:
 * loader, resend timer, resend button, error panels and success. The phone number and source type
 * travel as fragment arguments set by newInstance, which feed both the info text and the
 * presenter. A completed pin triggers confirmCode, and after a code error the first edit of the
 * pin calls onChangeNumber. On success, the hosting PhoneSmsConfirmationActivity receives the
 * phone number and uuid.
 */
package app.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.PresenterFragment;
import app.core.DeviceHelper;
import app.core.FormatUtils;
import app.core.ViewUtils;
import app.databinding.PhoneSmsConfirmationBinding;
import app.views.SmsCodeView;

import ru.torlenia.R;
import ru.torlenia.models.sms.SmsCodeResponse;
import ru.torlenia.models.sms.SmsConfirmationSourceType;
import ru.torlenia.network.apiclient.SmsConfirmationApiClient;
import ru.torlenia.ui.activity.PhoneSmsConfirmationActivity;
import ru.torlenia.views.PinEntryEditText;
import ru.torlenia.views.RequestErrorView;

import presenters.SmsCodePresenter;

public class SmsConfirmationFragment extends PresenterFragment implements SmsCodeView {

    public static final String TAG = "i3";
    private static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";
    private static final String PARAM_SOURCE_TYPE = "PARAM_SOURCE_TYPE";
    private PhoneSmsConfirmationBinding viewBinding;
    /**
     * Reused by every setResendTimeoutTime call instead of allocating a new builder each time; a
     * capacity of 8 fits an "HH:MM:SS" result.
     */
    private StringBuilder timeBuilder = new StringBuilder(8);

    private RequestErrorView errorView;

    private View.OnClickListener retryListener = this::onRetryClicked;

    private View.OnClickListener resendListener = this::onResendClicked;

    private PinEntryEditText.OnPinEnteredListener pinCompleteListener = this::onPinEntered;

    public SmsCodePresenter presenter;

    /**
     * Runs after the layout is inflated. It puts the formatted phone number into an HTML string
     * resource, and it creates the error view inside container_error with retryListener as its
     * retry action.
     */
    private void setupViews() {
        viewBinding.timerView.setText(ViewUtils.fromHtml(
                String.format(getString(R.string.phone_confirmation_fragment_info_message),
                        FormatUtils.formatPhoneNumber(getArguments().getString(PARAM_PHONE_NUMBER)))));
        viewBinding.submitButton.setOnClickListener(resendListener);
        errorView = RequestErrorView.create(getContext(),
                (ViewGroup) findView(R.id.container_error),
                retryListener);
    }

    private void onRetryClicked(View view) {
        presenter.onRequestCode();
    }

    private void onResendClicked(View view) {
        presenter.resendCode();
    }

    /**
     * Hides the keyboard, then sends the whole pin text for confirmation.
     */
    private void onPinEntered(CharSequence s) {
        DeviceHelper.hideKeyboard(getActivity());
        presenter.confirmCode(s.toString());
    }

    /**
     * Callers must use this factory, because setupViews and createPresenter read both argument
     * keys, and a fragment built any other way has no arguments bundle.
     */
    public static SmsConfirmationFragment newInstance(String phoneNumber, SmsConfirmationSourceType smsConfirmationSourceType) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_PHONE_NUMBER, phoneNumber);
        bundle.putSerializable(PARAM_SOURCE_TYPE, smsConfirmationSourceType);
        SmsConfirmationFragment instance = new SmsConfirmationFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedinstancestate
    ) {
        viewBinding = PhoneSmsConfirmationBinding.inflate(inflater, container, false);
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedinstancestate) {
        super.onViewCreated(view, savedinstancestate);
        setupViews();
    }

    /**
     * super restores the view state before the pin listener is attached, so restored pin text is
     * already in place when listening starts.
     */
    @Override
    public void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        viewBinding.pinEntry.setOnPinEnteredListener(pinCompleteListener);
    }

    @Override
    public void setCodeViewLength(int length) {
    }

    @Override
    public void handleNoConnection(String errorMessage) {
        errorView.setContent(R.drawable.ic_no_wifi, R.string.request_error_view_no_connection_title,
                R.string.request_error_view_no_connection_subtitle, retryListener).show();
    }

    @Override
    public void hideResendTimer() {
        viewBinding.hintView.setVisibility(View.GONE);
    }

    /**
     * Makes the pin editable again and attaches phoneTextWatcher, which reacts to the next edit
     * while titleView is visible.
     */
    @Override
    public void showSmsCodeError() {
        viewBinding.pinEntry.setActive(true);
        viewBinding.pinEntry.addTextChangedListener(phoneTextWatcher);
        viewBinding.resendView.setVisibility(View.GONE);
        viewBinding.titleView.setVisibility(View.VISIBLE);
    }

    /**
     * The host activity must be PhoneSmsConfirmationActivity; any other host fails the cast.
     */
    @Override
    public void closeWithSuccessResult(SmsCodeResponse smsCodeResponse) {
        ((PhoneSmsConfirmationActivity) getActivity()).finishWithResult(smsCodeResponse.getPhoneNumber(), smsCodeResponse.getUuid());
    }

    @Override
    public void setResendTimeoutTime(long seconds) {
        viewBinding.hintView.setVisibility(View.VISIBLE);
        // The timeout is in seconds, because formatElapsedTime formats seconds. For example, 75
        // becomes "01:15".
        viewBinding.hintView.setText(String.format(getString(R.string.phone_confirmation_fragment_resend_time_format),
                DateUtils.formatElapsedTime(timeBuilder, seconds)));
    }

    @Override
    public void showLocalLoader() {
        viewBinding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToastError(String errorMessage) {
        showToastText(errorMessage);
    }

    @Override
    public void enableResendButton() {
        viewBinding.submitButton.setEnabled(true);
    }

    @Override
    public void showRetryInfo() {
        viewBinding.resendView.setVisibility(View.VISIBLE);
        viewBinding.titleView.setVisibility(View.GONE);
    }

    @Override
    public void hideLocalLoader() {
        viewBinding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void handleRequestError(String errorMessage) {
        errorView.setContent(R.drawable.ic_retry, R.string.request_error_view_default_title,
                R.string.request_error_view_default_subtitle, retryListener).show();
    }

    @Override
    public void handleRetry() {
        errorView.hide();
    }

    @Override
    public void disableResendButton() {
        viewBinding.submitButton.setEnabled(false);
    }

    /**
     * Reads the same arguments as setupViews; the source type comes back through getSerializable
     * and is cast to the type it was stored as.
     */
    public SmsCodePresenter createPresenter() {
        return new SmsCodePresenter(SmsConfirmationApiClient.getInstance(),
                getArguments().getString(PARAM_PHONE_NUMBER),
                (SmsConfirmationSourceType) getArguments().getSerializable(PARAM_SOURCE_TYPE));
    }

    /**
     * Calls presenter.onChangeNumber at most once per attachment. It removes itself on the first
     * change seen while titleView is visible; changes made while titleView is hidden leave it
     * attached.
     */
    TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (viewBinding.titleView.getVisibility() == View.VISIBLE) {
                presenter.onChangeNumber();
                // The watcher is attached to the pin entry in showSmsCodeError()
                viewBinding.pinEntry.removeTextChangedListener(this);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    };


}
