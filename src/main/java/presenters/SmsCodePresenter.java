/*
 * Runs SMS code confirmation for one phone number: it sends a code on first attach, checks the
 * entered code and allows a resend after a countdown. Responses arrive as event-bus events. The
 * stored send response supplies the code length, the countdown length and the uuid that both the
 * check and the resend need. Errors are split by request tag between the code check and the code
 * send.
 */
package presenters;

import android.os.CountDownTimer;

import app.ui.base.ErrorHandlingPresenter;
import app.views.SmsCodeView;

import org.greenrobot.eventbus.Subscribe;

import ru.torlenia.models.sms.SmsCodeResponse;
import ru.torlenia.models.sms.SmsConfirmationSourceType;
import ru.torlenia.network.apiclient.SmsConfirmationApiClient;
import ru.torlenia.network.events.CheckSmsCodeResponseEvent;
import ru.torlenia.network.events.ErrorResponseEvent;
import ru.torlenia.network.events.SmsCodeResponseEvent;

public class SmsCodePresenter extends ErrorHandlingPresenter<SmsCodeView> {
    private final String phoneNumber;
    private final SmsConfirmationSourceType sourceType;
    private final SmsConfirmationApiClient smsApiClient;

    private SmsCodeResponse smsCodeResponse;
    private CountDownTimer resendTimer;
    /**
     * Tracks whether the countdown is active, so that check errors re-enable resend only after it
     * has ended.
     */
    private boolean timerRunning = false;

    public SmsCodePresenter(SmsConfirmationApiClient api,
                            String phoneNumber,
                            SmsConfirmationSourceType sourceType) {
        this.smsApiClient = api;
        this.phoneNumber = phoneNumber;
        this.sourceType = sourceType;
    }

    /**
     * Cancels any running countdown first so that two timers never drive the view. The timeout is
     * in seconds: 60 gives 60,000 ms, with one tick per second.
     */
    private void startResendTimer(int timeout) {
        if (resendTimer != null) {
            resendTimer.cancel();
        }

        resendTimer = new CountDownTimer(timeout * 1_000, 1_000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, so 59,400 ms shows as 59.
                long seconds = millisUntilFinished / 1000;
                getViewState().setResendTimeoutTime(seconds);
            }

            @Override
            public void onFinish() {
                getViewState().hideResendTimer();
                getViewState().enableResendButton();
                timerRunning = false;
            }
        };

        timerRunning = true;
        resendTimer.start();
    }

    //region Request
    public void onRequestCode() {
        getViewState().showLoader();
        smsApiClient.sendSmsCode(phoneNumber, null, sourceType);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        getViewState().showLoader();
        smsApiClient.sendSmsCode(phoneNumber, null, sourceType);
    }

    /**
     * Handles error event
     *
     * @param event error event
     */
    @Override
    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(ErrorResponseEvent event) {
        // A 422 check error marks the code as wrong; any other code shows the server message as a
        // toast.
        if (event.getRequestTag().equals("request_sms_code_check")) {
            if (event.getResponse().getCode() == 422) {
                getViewState().showSmsCodeError();
            } else {
                getViewState().showToastError(event.getResponse().getMessage());
            }
            if (!timerRunning) {
                getViewState().enableResendButton();
            }
            getViewState().hideLocalLoader();
        } else if (event.getRequestTag().equals("request_sms_code")) {
            // With no earlier send response, the first send failed, so the inherited error
            // handling runs; otherwise a resend failed and resend is offered again.
            if (smsCodeResponse == null) {
                super.onEvent(event);
            } else {
                getViewState().hideLocalLoader();
                getViewState().enableResendButton();
                getViewState().showToastError(event.getResponse().getMessage());
            }
        }
    }
    //endregion

    public void resendCode() {
        getViewState().disableResendButton();
        getViewState().showLocalLoader();
        // Needs a stored send response for its uuid, so it can run only after a code has been sent
        // successfully.
        smsApiClient.sendSmsCode(phoneNumber, smsCodeResponse.getUuid(), sourceType);
    }

    public void onChangeNumber() {
        getViewState().showRetryInfo();
    }

    public void confirmCode(String code) {
        // Like resend, the check uses the uuid from the stored send response.
        smsApiClient.checkSmsCode(smsCodeResponse.getUuid(), phoneNumber, code);
        if (timerRunning) {
            getViewState().disableResendButton();
        }
        getViewState().showLocalLoader();
    }

    //region Response
    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(SmsCodeResponseEvent event) {
        getViewState().handleRetry();
        // Each successful send, first or resend, replaces the stored response and restarts the
        // countdown with its timeout.
        smsCodeResponse = event.getResponse().getData();
        getViewState().setCodeViewLength(smsCodeResponse.getCodeLength());
        getViewState().showRetryInfo();
        getViewState().disableResendButton();
        startResendTimer(smsCodeResponse.getTimeoutSeconds());
        getViewState().hideLoader();
        getViewState().hideLocalLoader();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(CheckSmsCodeResponseEvent event) {
        getViewState().closeWithSuccessResult(smsCodeResponse);
    }
    //endregion
}
