/*
 * Stands between a presenter and SMS code screens. Each call, including the loader, retry and
 * error calls from the parent interfaces, becomes a Moxy ViewCommand that is stored in
 * viewCommands and then run on every attached view. Each command is an inner class that keeps the
 * call's arguments in final fields and repeats the call in apply. All commands but the toast use
 * AddToEndSingleStrategy, which keeps one queued command per kind, so a view that attaches later
 * is brought to the latest timer, button, loader, code length and error state. The toast is a
 * one-time event: it is removed after it is shown and held in the queue while no view is attached.
 */
package app.views;

import ru.torlenia.models.sms.SmsCodeResponse;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Forwards each SmsCodeView call to every view in views, and wraps it first in a command whose a
 * method repeats the same call with the captured arguments. Every method keeps one order:
 * viewCommands.beforeApply(command), then the views, then viewCommands.afterApply(command).
 */
public class SmsCodeViewDispatcher extends MessageViewState<SmsCodeView> implements SmsCodeView {
    @Override
    public void handleNoConnection(String message) {
        HandleNoConnectionEventCommand command = new HandleNoConnectionEventCommand(message);
        // viewCommands.beforeApply receives the command even when views holds no view; only viewCommands.afterApply is skipped then.
        viewCommands.beforeApply(command);
        // A null views and an empty views are treated alike: no view is called.
        if (views != null && !views.isEmpty()) {
            for (SmsCodeView obj : views) {
                // Views are called in views's iteration order. An exception from one ends the loop
                // before viewCommands.afterApply runs.
                obj.handleNoConnection(message);
            }
            // Reached only after every view in views has handled the call, and only when views is
            // non-empty.
            viewCommands.afterApply(command);

        }

    }

    /**
     * Tagged handleNoConnectionEvent, not the method name. If handleNoConnection runs with "A" and
     * then "B", the "A" command is removed from the queue, and a view that attaches later gets
     * only "B".
     */
    public class HandleNoConnectionEventCommand extends ViewCommand<SmsCodeView> {
        public final String message;

        HandleNoConnectionEventCommand(String msg) {
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            message = msg;
        }

        /**
         * Run when viewCommands replays its queue to a view that attaches, so it repeats the
         * original call with the stored message.
         */
        @Override
        public void apply(SmsCodeView mvpView) {
            mvpView.handleNoConnection(message);
        }
    }


    @Override
    public void hideResendTimer() {
        // This command and the timeout command are separate kinds, so both stay queued, and a
        // reattached view receives them in the order of their latest calls.
        HideResendTimerCommand command = new HideResendTimerCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (SmsCodeView obj : views) {
                obj.hideResendTimer();
            }
            viewCommands.afterApply(command);

        }

    }

    /**
     * A command with no fields: every instance behaves the same, so keeping only the newest one
     * loses nothing.
     */
    public class HideResendTimerCommand extends ViewCommand<SmsCodeView> {
        HideResendTimerCommand() {
            super("hideResendTimer", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SmsCodeView mvpView) {
            mvpView.hideResendTimer();
        }
    }


    @Override
    public void showSmsCodeError() {
        // No method in this class removes this command, so once issued it is replayed to each
        // attaching view until another showSmsCodeError call takes its place.
        ShowSmsCodeErrorCommand command = new ShowSmsCodeErrorCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (SmsCodeView obj : views) {
                obj.showSmsCodeError();
            }
            viewCommands.afterApply(command);

        }

    }

    public class ShowSmsCodeErrorCommand extends ViewCommand<SmsCodeView> {
        ShowSmsCodeErrorCommand() {
            super("showSmsCodeError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SmsCodeView mvpView) {
            mvpView.showSmsCodeError();
        }
    }


    @Override
    public void closeWithSuccessResult(SmsCodeResponse response) {
        // The response itself is kept in the command. Because the strategy keeps the command
        // queued, a view that attaches after this call also receives closeWithSuccessResult with
        // that response.
        CloseWithSuccessCommand command = new CloseWithSuccessCommand(response);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (SmsCodeView obj : views) {
                obj.closeWithSuccessResult(response);
            }
            viewCommands.afterApply(command);

        }

    }

    public class CloseWithSuccessCommand extends ViewCommand<SmsCodeView> {
        public final SmsCodeResponse response;

        CloseWithSuccessCommand(SmsCodeResponse response) {
            super("closeWithSuccessResult", AddToEndSingleStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(SmsCodeView mvpView) {
            mvpView.closeWithSuccessResult(response);
        }
    }


    @Override
    public void setResendTimeoutTime(long timeoutTime) {
        // timeoutTime reaches the views unchanged. For example, 30 is passed to each attached view
        // now and to later views, until the next setResendTimeoutTime call replaces the queued
        // value.
        SetResendTimeoutCommand command = new SetResendTimeoutCommand(timeoutTime);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (SmsCodeView obj : views) {
                obj.setResendTimeoutTime(timeoutTime);
            }
            viewCommands.afterApply(command);

        }

    }

    public class SetResendTimeoutCommand extends ViewCommand<SmsCodeView> {
        public final long timeoutTime;

        SetResendTimeoutCommand(long timeoutTime) {
            super("setResendTimeoutTime", AddToEndSingleStrategy.class);
            this.timeoutTime = timeoutTime;
        }

        @Override
        public void apply(SmsCodeView mvpView) {
            mvpView.setResendTimeoutTime(timeoutTime);
        }
    }


    @Override
    public void showLocalLoader() {
        // The local loader has its own show and hide commands, kept apart from showLoader and
        // hideLoader, so neither pair displaces the other in the queue.
        ShowLocalLoaderCommand command = new ShowLocalLoaderCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (SmsCodeView obj : views) {
                obj.showLocalLoader();
            }
            viewCommands.afterApply(command);

        }

    }

    public class ShowLocalLoaderCommand extends ViewCommand<SmsCodeView> {
        ShowLocalLoaderCommand() {
            super("showLocalLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SmsCodeView mvpView) {
            mvpView.showLocalLoader();
        }
    }


    @Override
    public void showToastError(String message) {
        // Toasts are not merged: each call adds a new command, so two toasts issued while no view
        // is attached are both shown, in order, by the next view that attaches.
        ShowToastErrorCommand command = new ShowToastErrorCommand(message);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (SmsCodeView obj : views) {
                obj.showToastError(message);
            }
            viewCommands.afterApply(command);

        }

    }

    /**
     * Holds the message for the one time the command is run. Once a view runs it, afterApply drops
     * it, so a view that attaches afterwards never sees this toast.
     */
    public class ShowToastErrorCommand extends ViewCommand<SmsCodeView> {
        public final String message;

        ShowToastErrorCommand(String msg) {
            // The only command in this class built with OneExecutionStateStrategy; all the others pass AddToEndSingleStrategy.
            super("showToastError", OneExecutionStateStrategy.class);
            message = msg;
        }

        @Override
        public void apply(SmsCodeView mvpView) {
            mvpView.showToastError(message);
        }
    }


    @Override
    public void enableResendButton() {
        // enableResendButton and disableResendButton are separate commands. After enable then
        // disable, the queue holds enable, disable, so a reattached view ends disabled. A later
        // enable is moved behind disable, and the view then ends enabled.
        EnableResendButtonCommand command = new EnableResendButtonCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (SmsCodeView obj : views) {
                obj.enableResendButton();
            }
            viewCommands.afterApply(command);

        }

    }

    public class EnableResendButtonCommand extends ViewCommand<SmsCodeView> {
        EnableResendButtonCommand() {
            super("enableResendButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SmsCodeView mvpView) {
            mvpView.enableResendButton();
        }
    }


    @Override
    public void showRetryInfo() {
        // Stays queued after delivery like the error command, so views that attach later also show
        // the retry info.
        ShowRetryInfoCommand command = new ShowRetryInfoCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (SmsCodeView obj : views) {
                obj.showRetryInfo();
            }
            viewCommands.afterApply(command);

        }

    }

    public class ShowRetryInfoCommand extends ViewCommand<SmsCodeView> {
        ShowRetryInfoCommand() {
            super("showRetryInfo", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SmsCodeView mvpView) {
            mvpView.showRetryInfo();
        }
    }


    @Override
    public void hideLocalLoader() {
        // With showLocalLoader then hideLocalLoader, the queue ends with the hide command, so a
        // view that attaches afterwards has the local loader hidden.
        HideLocalLoaderCommand command = new HideLocalLoaderCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (SmsCodeView obj : views) {
                obj.hideLocalLoader();
            }
            viewCommands.afterApply(command);

        }

    }

    public class HideLocalLoaderCommand extends ViewCommand<SmsCodeView> {
        HideLocalLoaderCommand() {
            super("hideLocalLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SmsCodeView mvpView) {
            mvpView.hideLocalLoader();
        }
    }


    /**
     * Tagged handleRequestErrorEvent. It is a different kind from the no-connection command, so if
     * both were issued, a reattached view receives both errors in the order of their latest calls.
     */
    @Override
    public void handleRequestError(String message) {
        HandleRequestErrorEventCommand command = new HandleRequestErrorEventCommand(message);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (SmsCodeView obj : views) {
                obj.handleRequestError(message);
            }
            viewCommands.afterApply(command);

        }

    }

    public class HandleRequestErrorEventCommand extends ViewCommand<SmsCodeView> {
        public final String message;

        HandleRequestErrorEventCommand(String msg) {
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            message = msg;
        }

        @Override
        public void apply(SmsCodeView mvpView) {
            mvpView.handleRequestError(message);
        }
    }


    @Override
    public void handleRetry() {
        // handleRetry removes no queued error command. A reattached view gets the error commands
        // and this retry call in the order they were last issued.
        HandleRetryCommand command = new HandleRetryCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (SmsCodeView obj : views) {
                obj.handleRetry();
            }
            viewCommands.afterApply(command);

        }

    }

    public class HandleRetryCommand extends ViewCommand<SmsCodeView> {
        HandleRetryCommand() {
            super("handleRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SmsCodeView mvpView) {
            mvpView.handleRetry();
        }
    }


    @Override
    public void disableResendButton() {
        // Takes no argument, so the queued command carries no state and replay simply disables the
        // button again.
        DisableResendButtonCommand command = new DisableResendButtonCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (SmsCodeView obj : views) {
                obj.disableResendButton();
            }
            viewCommands.afterApply(command);

        }

    }

    public class DisableResendButtonCommand extends ViewCommand<SmsCodeView> {
        DisableResendButtonCommand() {
            super("disableResendButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SmsCodeView mvpView) {
            mvpView.disableResendButton();
        }
    }


    @Override
    public void showLoader() {
        // This loader is separate from the local loader: its commands never displace
        // showLocalLoader or hideLocalLoader in the queue.
        ShowLoaderCommand command = new ShowLoaderCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (SmsCodeView obj : views) {
                obj.showLoader();
            }
            viewCommands.afterApply(command);

        }

    }

    public class ShowLoaderCommand extends ViewCommand<SmsCodeView> {
        ShowLoaderCommand() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SmsCodeView mvpView) {
            mvpView.showLoader();
        }
    }

    @Override
    public void setCodeViewLength(int length) {
        // length is passed through with no range check here, so zero or a negative value reaches
        // the views as given and is kept for replay.
        SetCodeViewLengthCommand command = new SetCodeViewLengthCommand(length);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (SmsCodeView obj : views) {
                obj.setCodeViewLength(length);
            }
            viewCommands.afterApply(command);

        }

    }

    public class SetCodeViewLengthCommand extends ViewCommand<SmsCodeView> {
        public final int length;

        SetCodeViewLengthCommand(int length) {
            // Uses AddToEndSingleStrategy so a view that reattaches receives the code length again.
            super("setCodeViewLength", AddToEndSingleStrategy.class);
            this.length = length;
        }

        @Override
        public void apply(SmsCodeView mvpView) {
            mvpView.setCodeViewLength(length);
        }
    }


    @Override
    public void hideLoader() {
        // Even when issued with no view attached, hideLoader still enters the queue, so a view
        // that attaches later receives it after an earlier showLoader.
        HideLoaderCommand command = new HideLoaderCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (SmsCodeView obj : views) {
                obj.hideLoader();
            }
            viewCommands.afterApply(command);

        }

    }

    public class HideLoaderCommand extends ViewCommand<SmsCodeView> {
        HideLoaderCommand() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SmsCodeView mvpView) {
            mvpView.hideLoader();
        }
    }
}
