/*
 * Keeps a replayable record of StatusView calls for a screen with separate error states for first
 * name, last name, patronymic and phone number, a loader, a phone confirmation screen and a
 * close-with-result action. handleNoConnection and handleRequestError only forward to their Event
 * counterparts, so either entry point queues the same command and reaches views through the Event
 * method. Field errors are raised one at a time and cleared together by hideAllErrors, and their
 * queue order decides what a replaying view shows.
 */
package app.views;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements StatusView by wrapping each call in a command. Every override makes the command,
 * passes it to viewCommands.beforeApply, then calls each view in views and passes it to viewCommands.afterApply only if views
 * held at least one view.
 */
public class StatusDispatcher extends MessageViewState<StatusView> implements StatusView {
    @Override
    public void handleNoConnection(String message) {
        // Because of this delegation, both entry points produce a HandleNoConnectionCommand, and
        // attached views receive handleNoConnectionEvent from this call, not handleNoConnection.
        handleNoConnectionEvent(message);
    }

    @Override
    public void handleRequestError(String message) {
        // This works like handleNoConnection: attached views receive handleRequestErrorEvent, with
        // the string passed as its error argument.
        handleRequestErrorEvent(message);
    }

    @Override
    public void showErrorLastName() {
        ShowLastNameErrorCommand showLastNameErrorCommand = new ShowLastNameErrorCommand();
        this.viewCommands.beforeApply(showLastNameErrorCommand);
        if (this.views != null && !this.views.isEmpty()) {
            // If a view throws, the loop stops, and the later views and viewCommands.afterApply are skipped.
            for (StatusView view : this.views) {
                view.showErrorLastName();
            }
            // Skipped when views is null or empty, though viewCommands.beforeApply has already received the
            // command.
            this.viewCommands.afterApply(showLastNameErrorCommand);
        }
    }

    @Override
    public void handleNoConnectionEvent(String message) {
        // The message is kept in the command, so a replay sends the same string. The tag
        // "handleNoConnectionEvent" matches this method's name.
        HandleNoConnectionCommand handleNoConnectionCommand = new HandleNoConnectionCommand(message);
        this.viewCommands.beforeApply(handleNoConnectionCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (StatusView view : this.views) {
                view.handleNoConnectionEvent(message);
            }
            this.viewCommands.afterApply(handleNoConnectionCommand);
        }
    }

    @Override
    public void handleRequestErrorEvent(String error) {
        // Under AddToEndSingleStrategy only the latest HandleRequestErrorCommand stays queued, so
        // a view that attaches later sees just the most recent error string.
        HandleRequestErrorCommand handleRequestErrorCommand = new HandleRequestErrorCommand(error);
        this.viewCommands.beforeApply(handleRequestErrorCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (StatusView view : this.views) {
                view.handleRequestErrorEvent(error);
            }
            this.viewCommands.afterApply(handleRequestErrorCommand);
        }
    }

    @Override
    public void handleRetry() {
        // The command has no arguments, and a repeated call just moves the single queued
        // HandleRetryCommand to the end.
        HandleRetryCommand handleRetryCommand = new HandleRetryCommand();
        this.viewCommands.beforeApply(handleRetryCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (StatusView view : this.views) {
                view.handleRetry();
            }
            this.viewCommands.afterApply(handleRetryCommand);
        }
    }

    @Override
    public void closeScreenWithResult() {
        // Closing the screen uses AddToEndSingleStrategy here, unlike the screen-opening command, which uses
        // OneExecutionStateStrategy.
        CloseWithResultCommand closeWithResultCommand = new CloseWithResultCommand();
        this.viewCommands.beforeApply(closeWithResultCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (StatusView view : this.views) {
                view.closeScreenWithResult();
            }
            this.viewCommands.afterApply(closeWithResultCommand);
        }
    }

    @Override
    public void showLoader() {
        // ShowLoaderCommand and HideLoaderCommand can both be queued. For example, showLoader then
        // hideLoader replays in that order and leaves the loader hidden.
        ShowLoaderCommand showLoaderCommand = new ShowLoaderCommand();
        this.viewCommands.beforeApply(showLoaderCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (StatusView view : this.views) {
                view.showLoader();
            }
            this.viewCommands.afterApply(showLoaderCommand);
        }
    }

    @Override
    public void showErrorPatronymic() {
        // The four field error commands are separate classes under AddToEndSingleStrategy, so one
        // of each can be queued at the same time.
        ShowPatronymicErrorCommand showPatronymicErrorCommand = new ShowPatronymicErrorCommand();
        this.viewCommands.beforeApply(showPatronymicErrorCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (StatusView view : this.views) {
                view.showErrorPatronymic();
            }
            this.viewCommands.afterApply(showPatronymicErrorCommand);
        }
    }

    @Override
    public void showMessageDownloadCompleted(long downloadId) {
        // downloadId is a long copied into the command. Under OneExecutionStateStrategy it is
        // delivered once and then removed by afterApply.
        ShowDownloadCompletedCommand showDownloadCompletedCommand = new ShowDownloadCompletedCommand(downloadId);
        this.viewCommands.beforeApply(showDownloadCompletedCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (StatusView view : this.views) {
                view.showMessageDownloadCompleted(downloadId);
            }
            this.viewCommands.afterApply(showDownloadCompletedCommand);
        }
    }

    @Override
    public void openScreenPhoneConfirmation(String phone) {
        // The phone string is stored in OpenPhoneConfirmationCommand and passed unchanged to
        // openScreenPhoneConfirmation, both now and on a later one-time replay.
        OpenPhoneConfirmationCommand openPhoneConfirmationCommand = new OpenPhoneConfirmationCommand(phone);
        this.viewCommands.beforeApply(openPhoneConfirmationCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (StatusView view : this.views) {
                view.openScreenPhoneConfirmation(phone);
            }
            this.viewCommands.afterApply(openPhoneConfirmationCommand);
        }
    }

    @Override
    public void hideAllErrors() {
        // HideAllErrorsCommand does not remove queued field error commands. For example,
        // showErrorFirstName then hideAllErrors replays both in that order and ends with no error
        // shown. A later showErrorFirstName moves its command after hideAllErrors, so replay shows
        // that error again.
        HideAllErrorsCommand hideAllErrorsCommand = new HideAllErrorsCommand();
        this.viewCommands.beforeApply(hideAllErrorsCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (StatusView view : this.views) {
                view.hideAllErrors();
            }
            this.viewCommands.afterApply(hideAllErrorsCommand);
        }
    }

    @Override
    public void hideLoader() {
        // This pairs with showLoader, and the last of the two called sits later in the queue and
        // wins on replay.
        HideLoaderCommand hideLoaderCommand = new HideLoaderCommand();
        this.viewCommands.beforeApply(hideLoaderCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (StatusView view : this.views) {
                view.hideLoader();
            }
            this.viewCommands.afterApply(hideLoaderCommand);
        }
    }

    @Override
    public void showErrorFirstName() {
        // A second call before hideAllErrors replaces the queued ShowFirstNameErrorCommand rather
        // than adding another.
        ShowFirstNameErrorCommand showFirstNameErrorCommand = new ShowFirstNameErrorCommand();
        this.viewCommands.beforeApply(showFirstNameErrorCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (StatusView view : this.views) {
                view.showErrorFirstName();
            }
            this.viewCommands.afterApply(showFirstNameErrorCommand);
        }
    }

    @Override
    public void showErrorPhoneNumber() {
        // This works like the other field errors: the command holds no data, and repeated calls
        // keep one instance, placed at the end of the queue.
        ShowPhoneNumberErrorCommand showPhoneNumberErrorCommand = new ShowPhoneNumberErrorCommand();
        this.viewCommands.beforeApply(showPhoneNumberErrorCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (StatusView view : this.views) {
                view.showErrorPhoneNumber();
            }
            this.viewCommands.afterApply(showPhoneNumberErrorCommand);
        }
    }

    /**
     * The tag matches the StatusView method name, and apply(view) calls it with no arguments.
     */
    public class ShowLastNameErrorCommand extends ViewCommand<StatusView> {
        ShowLastNameErrorCommand() {
            super("showErrorLastName", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(StatusView statusView) {
            statusView.showErrorLastName();
        }
    }

    public class ShowPhoneNumberErrorCommand extends ViewCommand<StatusView> {
        ShowPhoneNumberErrorCommand() {
            super("showErrorPhoneNumber", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(StatusView statusView) {
            statusView.showErrorPhoneNumber();
        }
    }

    public class ShowPatronymicErrorCommand extends ViewCommand<StatusView> {
        ShowPatronymicErrorCommand() {
            super("showErrorPatronymic", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(StatusView statusView) {
            statusView.showErrorPatronymic();
        }
    }

    public class ShowLoaderCommand extends ViewCommand<StatusView> {
        /**
         * This has the same tag and strategy as the DatabaseDownloadDispatcher command of the same
         * name, but it is a separate class bound to StatusView.
         */
        ShowLoaderCommand() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(StatusView statusView) {
            statusView.showLoader();
        }
    }

    public class HandleRequestErrorCommand extends ViewCommand<StatusView> {
        public final String error;

        HandleRequestErrorCommand(String error) {
            // The tag "handleRequestErrorEvent" matches the method that apply(view) calls, which
            // is the one handleRequestError forwards to.
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(StatusView statusView) {
            statusView.handleRequestErrorEvent(this.error);
        }
    }

    public class ShowFirstNameErrorCommand extends ViewCommand<StatusView> {
        ShowFirstNameErrorCommand() {
            super("showErrorFirstName", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(StatusView statusView) {
            statusView.showErrorFirstName();
        }
    }

    public class CloseWithResultCommand extends ViewCommand<StatusView> {
        CloseWithResultCommand() {
            // With AddToEndSingleStrategy, this command stays queued after delivery and runs again
            // for each view that attaches later, until it is replaced or the queue is cleared.
            super("closeScreenWithResult", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(StatusView statusView) {
            statusView.closeScreenWithResult();
        }
    }

    /**
     * Uses OneExecutionStateStrategy, as does OpenPhoneConfirmationCommand. Every other StatusDispatcher command uses
     * AddToEndSingleStrategy.
     */
    public class ShowDownloadCompletedCommand extends ViewCommand<StatusView> {
        public final long downloadId;

        ShowDownloadCompletedCommand(long downloadId) {
            super("showMessageDownloadCompleted", OneExecutionStateStrategy.class);
            this.downloadId = downloadId;
        }

        @Override
        public void apply(StatusView statusView) {
            statusView.showMessageDownloadCompleted(this.downloadId);
        }
    }

    public class HideAllErrorsCommand extends ViewCommand<StatusView> {
        HideAllErrorsCommand() {
            super("hideAllErrors", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(StatusView statusView) {
            statusView.hideAllErrors();
        }
    }

    public class HandleRetryCommand extends ViewCommand<StatusView> {
        /**
         * The command holds no arguments, so each replay calls handleRetry with nothing stored.
         */
        HandleRetryCommand() {
            super("handleRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(StatusView statusView) {
            statusView.handleRetry();
        }
    }

    /**
     * Uses OneExecutionStateStrategy. The stored phone is the value passed to openScreenPhoneConfirmation.
     */
    public class OpenPhoneConfirmationCommand extends ViewCommand<StatusView> {
        public final String phone;

        OpenPhoneConfirmationCommand(String phone) {
            super("openScreenPhoneConfirmation", OneExecutionStateStrategy.class);
            this.phone = phone;
        }

        @Override
        public void apply(StatusView statusView) {
            statusView.openScreenPhoneConfirmation(this.phone);
        }
    }

    public class HideLoaderCommand extends ViewCommand<StatusView> {
        HideLoaderCommand() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(StatusView statusView) {
            statusView.hideLoader();
        }
    }

    public class HandleNoConnectionCommand extends ViewCommand<StatusView> {
        public final String message;

        HandleNoConnectionCommand(String message) {
            // Both handleNoConnection and handleNoConnectionEvent create this command, so its
            // stored message comes from whichever of the two was called.
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(StatusView statusView) {
            statusView.handleNoConnectionEvent(this.message);
        }
    }
}
