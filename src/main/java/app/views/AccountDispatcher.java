/*
 * Stands in for the attached AccountView instances: each call is wrapped in one of the inner
 * ViewCommand classes, handed to the inherited viewCommands queue, forwarded to the views set, and
 * then kept or dropped according to the command's strategy. The queue lets a view that attaches
 * later catch up, because Moxy replays its commands through each event's apply, which calls the
 * same AccountView method with the stored argument. The views set and the queue are shared by all
 * methods, so each call changes what a later view will see, and a new view receives the queued
 * commands in queue order.
 */
package app.views;

import java.util.Set;

import ru.torlenia.models.Account;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Same order as the other dispatchers: viewCommands.beforeApply, then each view in views, then viewCommands.afterApply only when views is non-null
 * and non-empty. Events tagged "openScreen..." and "showMessage" pass OneExecutionStateStrategy; the rest pass
 * AddToEndSingleStrategy.
 */
public class AccountDispatcher extends ErrorLoaderViewState<AccountView> implements AccountView {

    @Override
    public void openScreenProfileEdit() {
        // openScreenProfileEdit is recorded with OneExecutionStateStrategy, and replaying
        // that event calls openScreenProfileEdit again.
        ProfileOpenEditEvent event = new ProfileOpenEditEvent();
        // beforeApply queues the command before any view sees it, so a call made while no view is
        // attached is not lost.
        viewCommands.beforeApply(event);

        // views is read once, so the check and the loop use the same set.
        Set<AccountView> views = this.views;
        // With no view, afterApply is skipped: a OneExecutionStateStrategy command such as this
        // one then stays queued and runs once on the next view that attaches, while with views
        // present afterApply removes it, so a later reattach does not repeat the navigation.
        if (views != null && !views.isEmpty()) {
            for (AccountView view : views) {
                view.openScreenProfileEdit();
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void showLoader() {
        // AddToEndSingleStrategy keeps only the newest showLoader queued, but showLoader and
        // hideLoader are separate commands; after showLoader then hideLoader with no view
        // attached, a new view replays show and then hide, ending with the loader hidden.
        ProfileShowLoaderEvent event = new ProfileShowLoaderEvent();
        viewCommands.beforeApply(event);

        Set<AccountView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (AccountView view : views) {
                view.showLoader();
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void hideLoader() {
        ProfileHideLoaderEvent event = new ProfileHideLoaderEvent();
        viewCommands.beforeApply(event);

        Set<AccountView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (AccountView view : views) {
                view.hideLoader();
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void handleRequestError(String message) {
        // This command stays queued after delivery, so a view that attaches later, for example
        // after a rotation, is shown the last request error message again.
        ProfileHandleRequestErrorEvent event = new ProfileHandleRequestErrorEvent(message);
        viewCommands.beforeApply(event);

        Set<AccountView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (AccountView view : views) {
                view.handleRequestError(message);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void openScreenEmailConfirm(String message) {
        // openScreenEmailConfirm is recorded with OneExecutionStateStrategy; the message is
        // passed back unchanged, null included.
        ProfileOpenEmailConfirmEvent event = new ProfileOpenEmailConfirmEvent(message);
        viewCommands.beforeApply(event);

        Set<AccountView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (AccountView view : views) {
                view.openScreenEmailConfirm(message);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void showAccount(Account account) {
        // account is stored by reference, so later changes to the same Account object are seen
        // when the event is replayed.
        ProfileShowInfoEvent event = new ProfileShowInfoEvent(account);
        // A newer showAccount replaces the queued one, so a view that attaches later receives only
        // the most recent account.
        viewCommands.beforeApply(event);

        Set<AccountView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (AccountView view : views) {
                view.showAccount(account);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void handleNoConnection(String message) {
        // This and handleRequestError are queued as different commands, so a later view can
        // receive both the last no-connection message and the last request-error message, in the
        // order they were last issued.
        ProfileHandleNoConnectionEvent event = new ProfileHandleNoConnectionEvent(message);
        viewCommands.beforeApply(event);

        Set<AccountView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (AccountView view : views) {
                view.handleNoConnection(message);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void setProgress(int message) {
        // The int argument is stored in ProfileShowMessageEvent.message under the tag
        // "showMessage" with OneExecutionStateStrategy. For example, setProgress(40) is replayed as setProgress(40);
        // as a primitive, the value cannot be null and later changes by the caller do not affect
        // it.
        ProfileShowMessageEvent event = new ProfileShowMessageEvent(message);
        viewCommands.beforeApply(event);

        Set<AccountView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (AccountView view : views) {
                view.setProgress(message);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void openScreenEmailEdit(String message) {
        // openScreenEmailEdit is recorded with OneExecutionStateStrategy.
        ProfileOpenEmailEditEvent event = new ProfileOpenEmailEditEvent(message);
        viewCommands.beforeApply(event);

        Set<AccountView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (AccountView view : views) {
                // Each view gets the message unchanged; the event keeps the same reference for the
                // single delayed delivery when no view is attached.
                view.openScreenEmailEdit(message);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void updateMenu() {
        // updateMenu is recorded with AddToEndSingleStrategy.
        ProfileUpdateMenuEvent event = new ProfileUpdateMenuEvent();
        // However often updateMenu is called, one such command stays queued, so an attaching view
        // refreshes its menu once.
        viewCommands.beforeApply(event);

        Set<AccountView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (AccountView view : views) {
                view.updateMenu();
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void openScreenInitial() {
        // openScreenInitial is recorded with OneExecutionStateStrategy.
        ProfileOpenInitialEvent event = new ProfileOpenInitialEvent();
        // One-time commands pile up in call order while no view is attached; for example,
        // openScreenEditPhone followed by openScreenInitial opens the phone screen and then the
        // initial screen on the next attach.
        viewCommands.beforeApply(event);

        Set<AccountView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (AccountView view : views) {
                view.openScreenInitial();
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void openScreenEditPhone(String message) {
        // openScreenEditPhone is recorded with OneExecutionStateStrategy.
        ProfileOpenEditPhoneEvent event = new ProfileOpenEditPhoneEvent(message);
        viewCommands.beforeApply(event);

        Set<AccountView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (AccountView view : views) {
                view.openScreenEditPhone(message);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void showRemovalDialog() {
        // showRemovalDialog is recorded with AddToEndSingleStrategy.
        ProfileShowRemovalDialogEvent event = new ProfileShowRemovalDialogEvent();
        // The dialog command stays queued after delivery, so a view that attaches later is told to
        // show the removal dialog again.
        viewCommands.beforeApply(event);

        Set<AccountView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (AccountView view : views) {
                view.showRemovalDialog();
            }
            viewCommands.afterApply(event);
        }
    }


    /**
     * A non-static inner class with a package-private constructor, so events are created only
     * inside app.views, and each one keeps a reference to its dispatcher.
     */
    public class ProfileShowInfoEvent extends ViewCommand<AccountView> {

        /**
         * Held so apply can pass the same Account to a view that attaches after the call.
         */
        public final Account account;

        ProfileShowInfoEvent(Account account) {
            // The tag is "showProfileInfo" although the replayed method is showAccount; code that
            // matches commands by tag has to use this string.
            super("showProfileInfo", AddToEndSingleStrategy.class);
            this.account = account;
        }

        @Override
        public void apply(AccountView mvpView) {
            mvpView.showAccount(account);
        }
    }

    public class ProfileUpdateMenuEvent extends ViewCommand<AccountView> {

        ProfileUpdateMenuEvent() {
            super("updateMenu", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AccountView mvpView) {
            mvpView.updateMenu();
        }
    }

    public class ProfileOpenEmailConfirmEvent extends ViewCommand<AccountView> {

        public final String message;

        ProfileOpenEmailConfirmEvent(String message) {
            // Unlike ProfileShowInfoEvent, this one-time event is removed once delivered, so its
            // message reaches the attached views once and is not replayed on reattach.
            super("openScreenEmailConfirm", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AccountView mvpView) {
            mvpView.openScreenEmailConfirm(message);
        }
    }

    public class ProfileOpenEditEvent extends ViewCommand<AccountView> {

        ProfileOpenEditEvent() {
            super("openScreenProfileEdit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountView mvpView) {
            mvpView.openScreenProfileEdit();
        }
    }

    public class ProfileOpenInitialEvent extends ViewCommand<AccountView> {

        ProfileOpenInitialEvent() {
            super("openScreenInitial", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountView mvpView) {
            mvpView.openScreenInitial();
        }
    }

    public class ProfileHandleNoConnectionEvent extends ViewCommand<AccountView> {

        public final String message;

        ProfileHandleNoConnectionEvent(String message) {
            // The tag ends in "Event" while the method is handleNoConnection, the same tag
            // SlidesViewState gives this event.
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AccountView mvpView) {
            mvpView.handleNoConnection(message);
        }
    }

    public class ProfileOpenEmailEditEvent extends ViewCommand<AccountView> {

        public final String message;

        ProfileOpenEmailEditEvent(String message) {
            super("openScreenEmailEdit", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AccountView mvpView) {
            mvpView.openScreenEmailEdit(message);
        }
    }

    public class ProfileHideLoaderEvent extends ViewCommand<AccountView> {

        ProfileHideLoaderEvent() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AccountView mvpView) {
            mvpView.hideLoader();
        }
    }

    public class ProfileOpenEditPhoneEvent extends ViewCommand<AccountView> {

        public final String message;

        ProfileOpenEditPhoneEvent(String message) {
            super("openScreenEditPhone", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AccountView mvpView) {
            mvpView.openScreenEditPhone(message);
        }
    }

    public class ProfileShowRemovalDialogEvent extends ViewCommand<AccountView> {

        ProfileShowRemovalDialogEvent() {
            super("showRemovalDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AccountView mvpView) {
            mvpView.showRemovalDialog();
        }
    }

    public class ProfileShowLoaderEvent extends ViewCommand<AccountView> {

        ProfileShowLoaderEvent() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AccountView mvpView) {
            mvpView.showLoader();
        }
    }

    public class ProfileHandleRequestErrorEvent extends ViewCommand<AccountView> {

        public final String message;

        ProfileHandleRequestErrorEvent(String message) {
            // Also suffixed "Event", unlike the method name handleRequestError.
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AccountView mvpView) {
            mvpView.handleRequestError(message);
        }
    }

    public class ProfileShowMessageEvent extends ViewCommand<AccountView> {

        public final int message;

        ProfileShowMessageEvent(int message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AccountView mvpView) {
            mvpView.setProgress(message);
        }
    }
}
