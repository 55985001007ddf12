package app.views;

import ru.torlenia.models.sms.SmsCodeResponse;

/**
 * Forwards each SmsCodeView call to every view in b, and wraps it first in a command whose a
 * method repeats the same call with the captured arguments. Every method keeps one order:
 * a.b(command), then the views, then a.a(command).
 */
public class SmsCodeViewDispatcher extends s1.a_2<SmsCodeView> implements SmsCodeView {
    @Override
    public void handleNoConnection(String message) {
        HandleNoConnectionEventCommand command = new HandleNoConnectionEventCommand(message);
        // a.b receives the command even when b holds no view; only a.a is skipped then.
        a.b(command);
        // A null b and an empty b are treated alike: no view is called.
        if (b != null && !b.isEmpty()) {
            for (SmsCodeView obj : b) {
                // Views are called in b's iteration order. An exception from one ends the loop
                // before a.a runs.
                obj.handleNoConnection(message);
            }
            // Reached only after every view in b has handled the call, and only when b is
            // non-empty.
            a.a(command);

        }

    }

    /**
     * Non-static inner class, so each instance keeps a reference to the enclosing dispatcher.
     */
    public class HandleNoConnectionEventCommand extends s1.b_2<SmsCodeView> {
        /**
         * A null message is stored and forwarded as given; nothing here checks it.
         */
        public final String message;

        HandleNoConnectionEventCommand(String msg) {
            // The tag is "handleNoConnectionEvent", not the method name;
            // HandleRequestErrorEventCommand also adds the Event suffix.
            super("handleNoConnectionEvent", t1.a_2.class);
            message = msg;
        }

        @Override
        public void a(SmsCodeView mvpView) {
            mvpView.handleNoConnection(message);
        }
    }


    @Override
    public void hideResendTimer() {
        HideResendTimerCommand command = new HideResendTimerCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (SmsCodeView obj : b) {
                obj.hideResendTimer();
            }
            a.a(command);

        }

    }

    public class HideResendTimerCommand extends s1.b_2<SmsCodeView> {
        HideResendTimerCommand() {
            super("hideResendTimer", t1.a_2.class);
        }

        @Override
        public void a(SmsCodeView mvpView) {
            mvpView.hideResendTimer();
        }
    }


    @Override
    public void showSmsCodeError() {
        ShowSmsCodeErrorCommand command = new ShowSmsCodeErrorCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (SmsCodeView obj : b) {
                obj.showSmsCodeError();
            }
            a.a(command);

        }

    }

    public class ShowSmsCodeErrorCommand extends s1.b_2<SmsCodeView> {
        ShowSmsCodeErrorCommand() {
            super("showSmsCodeError", t1.a_2.class);
        }

        @Override
        public void a(SmsCodeView mvpView) {
            mvpView.showSmsCodeError();
        }
    }


    @Override
    public void closeWithSuccessResult(SmsCodeResponse response) {
        CloseWithSuccessCommand command = new CloseWithSuccessCommand(response);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (SmsCodeView obj : b) {
                // The command and each view share the same response reference; it is not copied.
                obj.closeWithSuccessResult(response);
            }
            a.a(command);

        }

    }

    public class CloseWithSuccessCommand extends s1.b_2<SmsCodeView> {
        public final SmsCodeResponse response;

        CloseWithSuccessCommand(SmsCodeResponse response) {
            super("closeWithSuccessResult", t1.a_2.class);
            this.response = response;
        }

        @Override
        public void a(SmsCodeView mvpView) {
            mvpView.closeWithSuccessResult(response);
        }
    }


    @Override
    public void setResendTimeoutTime(long timeoutTime) {
        SetResendTimeoutCommand command = new SetResendTimeoutCommand(timeoutTime);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (SmsCodeView obj : b) {
                // timeoutTime passes through as a raw long with no range check, so zero or
                // negative values reach the views unchanged.
                obj.setResendTimeoutTime(timeoutTime);
            }
            a.a(command);

        }

    }

    public class SetResendTimeoutCommand extends s1.b_2<SmsCodeView> {
        public final long timeoutTime;

        SetResendTimeoutCommand(long timeoutTime) {
            super("setResendTimeoutTime", t1.a_2.class);
            this.timeoutTime = timeoutTime;
        }

        @Override
        public void a(SmsCodeView mvpView) {
            mvpView.setResendTimeoutTime(timeoutTime);
        }
    }


    /**
     * showLocalLoader and showLoader are separate calls with separate commands. Here hideLoader
     * does not hide the local loader, and the reverse also holds.
     */
    @Override
    public void showLocalLoader() {
        ShowLocalLoaderCommand command = new ShowLocalLoaderCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (SmsCodeView obj : b) {
                obj.showLocalLoader();
            }
            a.a(command);

        }

    }

    public class ShowLocalLoaderCommand extends s1.b_2<SmsCodeView> {
        ShowLocalLoaderCommand() {
            super("showLocalLoader", t1.a_2.class);
        }

        @Override
        public void a(SmsCodeView mvpView) {
            mvpView.showLocalLoader();
        }
    }


    @Override
    public void showToastError(String message) {
        ShowToastErrorCommand command = new ShowToastErrorCommand(message);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (SmsCodeView obj : b) {
                obj.showToastError(message);
            }
            a.a(command);

        }

    }

    public class ShowToastErrorCommand extends s1.b_2<SmsCodeView> {
        public final String message;

        ShowToastErrorCommand(String msg) {
            // One of two commands in this class built with t1.c_2; all the others pass t1.a_2.
            super("showToastError", t1.c_2.class);
            message = msg;
        }

        @Override
        public void a(SmsCodeView mvpView) {
            mvpView.showToastError(message);
        }
    }


    @Override
    public void enableResendButton() {
        EnableResendButtonCommand command = new EnableResendButtonCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (SmsCodeView obj : b) {
                obj.enableResendButton();
            }
            a.a(command);

        }

    }

    public class EnableResendButtonCommand extends s1.b_2<SmsCodeView> {
        EnableResendButtonCommand() {
            super("enableResendButton", t1.a_2.class);
        }

        @Override
        public void a(SmsCodeView mvpView) {
            mvpView.enableResendButton();
        }
    }


    @Override
    public void showRetryInfo() {
        ShowRetryInfoCommand command = new ShowRetryInfoCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (SmsCodeView obj : b) {
                obj.showRetryInfo();
            }
            a.a(command);

        }

    }

    public class ShowRetryInfoCommand extends s1.b_2<SmsCodeView> {
        ShowRetryInfoCommand() {
            super("showRetryInfo", t1.a_2.class);
        }

        @Override
        public void a(SmsCodeView mvpView) {
            mvpView.showRetryInfo();
        }
    }


    @Override
    public void hideLocalLoader() {
        HideLocalLoaderCommand command = new HideLocalLoaderCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (SmsCodeView obj : b) {
                obj.hideLocalLoader();
            }
            a.a(command);

        }

    }

    public class HideLocalLoaderCommand extends s1.b_2<SmsCodeView> {
        HideLocalLoaderCommand() {
            super("hideLocalLoader", t1.a_2.class);
        }

        @Override
        public void a(SmsCodeView mvpView) {
            mvpView.hideLocalLoader();
        }
    }


    @Override
    public void handleRequestError(String message) {
        HandleRequestErrorEventCommand command = new HandleRequestErrorEventCommand(message);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (SmsCodeView obj : b) {
                obj.handleRequestError(message);
            }
            a.a(command);

        }

    }

    public class HandleRequestErrorEventCommand extends s1.b_2<SmsCodeView> {
        public final String message;

        HandleRequestErrorEventCommand(String msg) {
            super("handleRequestErrorEvent", t1.a_2.class);
            message = msg;
        }

        @Override
        public void a(SmsCodeView mvpView) {
            mvpView.handleRequestError(message);
        }
    }


    @Override
    public void handleRetry() {
        HandleRetryCommand command = new HandleRetryCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (SmsCodeView obj : b) {
                obj.handleRetry();
            }
            a.a(command);

        }

    }

    public class HandleRetryCommand extends s1.b_2<SmsCodeView> {
        HandleRetryCommand() {
            super("handleRetry", t1.a_2.class);
        }

        @Override
        public void a(SmsCodeView mvpView) {
            mvpView.handleRetry();
        }
    }


    @Override
    public void disableResendButton() {
        DisableResendButtonCommand command = new DisableResendButtonCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (SmsCodeView obj : b) {
                obj.disableResendButton();
            }
            a.a(command);

        }

    }

    public class DisableResendButtonCommand extends s1.b_2<SmsCodeView> {
        DisableResendButtonCommand() {
            super("disableResendButton", t1.a_2.class);
        }

        @Override
        public void a(SmsCodeView mvpView) {
            mvpView.disableResendButton();
        }
    }


    @Override
    public void showLoader() {
        ShowLoaderCommand command = new ShowLoaderCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (SmsCodeView obj : b) {
                obj.showLoader();
            }
            a.a(command);

        }

    }

    public class ShowLoaderCommand extends s1.b_2<SmsCodeView> {
        ShowLoaderCommand() {
            super("showLoader", t1.a_2.class);
        }

        @Override
        public void a(SmsCodeView mvpView) {
            mvpView.showLoader();
        }
    }

    @Override
    public void setCodeViewLength(int length) {
        // length is not checked, so zero or negative values reach every view unchanged.
        SetCodeViewLengthCommand command = new SetCodeViewLengthCommand(length);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (SmsCodeView obj : b) {
                obj.setCodeViewLength(length);
            }
            a.a(command);

        }

    }

    public class SetCodeViewLengthCommand extends s1.b_2<SmsCodeView> {
        public final int length;

        SetCodeViewLengthCommand(int length) {
            // Uses t1.c_2 like ShowToastErrorCommand, unlike every other command here.
            super("setCodeViewLength", t1.c_2.class);
            this.length = length;
        }

        @Override
        public void a(SmsCodeView mvpView) {
            mvpView.setCodeViewLength(length);
        }
    }


    @Override
    public void hideLoader() {
        HideLoaderCommand command = new HideLoaderCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (SmsCodeView obj : b) {
                obj.hideLoader();
            }
            a.a(command);

        }

    }

    public class HideLoaderCommand extends s1.b_2<SmsCodeView> {
        HideLoaderCommand() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(SmsCodeView mvpView) {
            mvpView.hideLoader();
        }
    }
}
