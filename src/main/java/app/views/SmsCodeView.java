/*
 * Screen calls for SMS code entry: code length and error, resend button and timer, local loader,
 * toasts, retry info, and closing with the response.
 */
package app.views;

import ru.torlenia.models.sms.SmsCodeResponse;

public interface SmsCodeView extends ErrorLoaderView {
    void hideResendTimer() ;
    void showSmsCodeError() ;
    void closeWithSuccessResult(SmsCodeResponse smsCodeResponse) ;
    void setResendTimeoutTime(long timeoutTime) ;
    void showLocalLoader() ;
    void showToastError(String message) ;
    void enableResendButton() ;
    void showRetryInfo() ;
    void hideLocalLoader() ;
    void disableResendButton() ;
    void setCodeViewLength(int length) ;
}
