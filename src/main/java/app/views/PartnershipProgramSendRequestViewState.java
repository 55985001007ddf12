/*
 * Implements PartnershipProgramSendRequestView as a Moxy view state that sits between a presenter
 * and the real views of the partnership request screen. views and viewCommands come from
 * MessageViewState and are only read here. Each call is handed to viewCommands before the attached
 * views receive it, and again afterwards when at least one view exists. The tag and strategy class
 * that each inner command passes to its super constructor decide how Moxy keeps that command in
 * its queue. A view that attaches later can then be brought up to date by calling apply on each
 * command that was kept.
 */
package app.views;

import java.util.List;

import items.ListItem2;
import ru.torlenia.models.telvatix.PartnershipProgram;
import ru.torlenia.models.telvatix.reqeust.PartnershipProgramRequestAgreement;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Forwards each PartnershipProgramSendRequestView call to every view in views and records it as a command whose
 * apply(view) repeats the call with the captured argument. Every method below uses the same order.
 */
public class PartnershipProgramSendRequestViewState
        extends MessageViewState<PartnershipProgramSendRequestView>
        implements PartnershipProgramSendRequestView {

    @Override
    public void handleNoConnection(String str) {
        HandleNoConnectionEventCommand handleNoConnectionEventCommand =
                new HandleNoConnectionEventCommand(str);
        // viewCommands.beforeApply receives the command before any view runs, even with no view attached. viewCommands.afterApply runs only
        // after all attached views have handled the call, and is skipped when views is null or empty.
        viewCommands.beforeApply(handleNoConnectionEventCommand);
        if (this.views != null && !this.views.isEmpty()) {
            // If a view throws, the loop stops, later views miss the call, and viewCommands.afterApply is never
            // reached for this command.
            for (PartnershipProgramSendRequestView handleNoConnection : this.views) {
                handleNoConnection.handleNoConnection(str);
            }
            // Called once per forwarding call, not once per view, so three attached views still
            // produce a single afterApply for this command.
            viewCommands.afterApply(handleNoConnectionEventCommand);
        }

    }

    /**
     * Under Moxy's AddToEndSingleStrategy, a new command removes any queued command with the same
     * tag. Calling setSubtitleVisible(false) and then setSubtitleVisible(true) leaves only the
     * true command, so a view attached afterwards replays just true.
     */
    @Override
    public void setSubtitleVisible(boolean visible) {
        SetSubtitleVisibleCommand setSubtitleVisibleCommand =
                new SetSubtitleVisibleCommand(visible);
        viewCommands.beforeApply(setSubtitleVisibleCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (PartnershipProgramSendRequestView setSubtitleVisible : this.views) {
                setSubtitleVisible.setSubtitleVisible(visible);
            }
            viewCommands.afterApply(setSubtitleVisibleCommand);
        }

    }

    /**
     * Follows the same four steps as handleNoConnection. Its tag, handleRequestErrorEvent, differs
     * from the no-connection tag, so neither error command replaces the other in the queue.
     */
    @Override
    public void handleRequestError(String str) {
        HandleRequestErrorEventCommand handleRequestErrorEventCommand =
                new HandleRequestErrorEventCommand(str);
        viewCommands.beforeApply(handleRequestErrorEventCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (PartnershipProgramSendRequestView handleRequestError : this.views) {
                handleRequestError.handleRequestError(str);
            }
            viewCommands.afterApply(handleRequestErrorEventCommand);
        }

    }

    /**
     * The command carries no data, so every replay is a plain handleRetry() call. Repeated calls
     * share the tag handleRetry and collapse to one queued entry.
     */
    @Override
    public void handleRetry() {
        HandleRetryCommand handleRetryCommand =
                new HandleRetryCommand();
        viewCommands.beforeApply(handleRetryCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (PartnershipProgramSendRequestView handleRetry : this.views) {
                handleRetry.handleRetry();
            }
            viewCommands.afterApply(handleRetryCommand);
        }

    }

    /**
     * showLoader and hideLoader have different tags, so neither replaces the other. After
     * showLoader() then hideLoader(), both stay queued in that order, and a view attached later
     * shows and then hides the loader, ending hidden.
     */
    @Override
    public void showLoader() {
        ShowLoaderCommand showLoaderCommand =
                new ShowLoaderCommand();
        viewCommands.beforeApply(showLoaderCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (PartnershipProgramSendRequestView showLoader : this.views) {
                showLoader.showLoader();
            }
            viewCommands.afterApply(showLoaderCommand);
        }

    }

    /**
     * The parameter is named visible but is passed through as the enabled flag of
     * setSendButtonEnabled.
     */
    @Override
    public void setSendButtonEnabled(boolean visible) {
        SetSendButtonEnabledCommand setSendButtonEnabledCommand =
                new SetSendButtonEnabledCommand(visible);
        viewCommands.beforeApply(setSendButtonEnabledCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (PartnershipProgramSendRequestView setSendButtonEnabled : this.views) {
                setSendButtonEnabled.setSendButtonEnabled(visible);
            }
            viewCommands.afterApply(setSendButtonEnabledCommand);
        }

    }

    /**
     * The same program object goes to the views and into the command; no copy is taken.
     */
    @Override
    public void setTitle(PartnershipProgram program) {
        // A null program is not rejected; it is forwarded now and again on replay.
        SetTitleCommand setTitleCommand =
                new SetTitleCommand(program);
        viewCommands.beforeApply(setTitleCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (PartnershipProgramSendRequestView setTitle : this.views) {
                setTitle.setTitle(program);
            }
            viewCommands.afterApply(setTitleCommand);
        }

    }

    @Override
    public void showMessage(String str) {
        ShowMessageCommand showMessageCommand =
                new ShowMessageCommand(str);
        // With no view attached, afterApply is skipped, so under OneExecutionStateStrategy Moxy
        // keeps this command until a view attaches, delivers it once, then removes it. With views
        // present, afterApply removes it right after the loop.
        viewCommands.beforeApply(showMessageCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (PartnershipProgramSendRequestView showMessage : this.views) {
                showMessage.showMessage(str);
            }
            viewCommands.afterApply(showMessageCommand);
        }

    }

    @Override
    public void showAgreements(List<ListItem2<PartnershipProgramRequestAgreement>> list) {
        // The same list reference goes to the views and into the command, so changes made to it
        // afterwards are seen when the command is replayed.
        ShowAgreementsCommand showAgreementsCommand =
                new ShowAgreementsCommand(list);
        viewCommands.beforeApply(showAgreementsCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (PartnershipProgramSendRequestView showAgreements : this.views) {
                showAgreements.showAgreements(list);
            }
            viewCommands.afterApply(showAgreementsCommand);
        }

    }

    /**
     * Same pattern as setSubtitleVisible but under its own tag, setWarningVisible, so the warning
     * flag and the subtitle flag are kept separately in the queue.
     */
    @Override
    public void setWarningVisible(boolean visible) {
        SetWarningVisibleCommand setWarningVisibleCommand =
                new SetWarningVisibleCommand(visible);
        viewCommands.beforeApply(setWarningVisibleCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (PartnershipProgramSendRequestView setWarningVisible : this.views) {
                setWarningVisible.setWarningVisible(visible);
            }
            viewCommands.afterApply(setWarningVisibleCommand);
        }

    }

    /**
     * Queued behind any earlier showLoader because the tags differ; a second hideLoader replaces
     * the first.
     */
    @Override
    public void hideLoader() {
        HideLoaderCommand hideLoaderCommand =
                new HideLoaderCommand();
        viewCommands.beforeApply(hideLoaderCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (PartnershipProgramSendRequestView hideLoader : this.views) {
                hideLoader.hideLoader();
            }
            viewCommands.afterApply(hideLoaderCommand);
        }

    }

    /**
     * Recorded with AddToEndSingleStrategy, so Moxy keeps the latest command of this tag queued
     * after delivery and would pass the same string to a view that attaches later.
     */
    @Override
    public void closeScreenWithResult(String str) {
        CloseScreenWithResultCommand closeScreenWithResultCommand =
                new CloseScreenWithResultCommand(str);
        viewCommands.beforeApply(closeScreenWithResultCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (PartnershipProgramSendRequestView closeScreenWithResult : this.views) {
                closeScreenWithResult.closeScreenWithResult(str);
            }
            viewCommands.afterApply(closeScreenWithResultCommand);
        }

    }

    /**
     * Command classes are inner, not static, so each holds a reference to the dispatcher that made
     * it. Every field is final and set once in the constructor.
     */
    public class SetWarningVisibleCommand
            extends ViewCommand<PartnershipProgramSendRequestView> {

        /**
         * The flag that apply hands back to setWarningVisible. It is final, so one command always
         * replays the value it was built with.
         */
        public final boolean visible;

        /**
         * Package-private and called from setWarningVisible above; z is the visible flag passed
         * there.
         */
        SetWarningVisibleCommand(boolean z) {
            super("setWarningVisible", AddToEndSingleStrategy.class);
            this.visible = z;
        }

        @Override
        public void apply(PartnershipProgramSendRequestView view) {
            view.setWarningVisible(this.visible);
        }
    }

    public class ShowMessageCommand
            extends ViewCommand<PartnershipProgramSendRequestView> {

        /**
         * The text that apply passes back to showMessage unchanged.
         */
        public final String message;

        ShowMessageCommand(String str) {
            // Unlike every other command in this class, this one passes OneExecutionStateStrategy rather than AddToEndSingleStrategy.
            // Changing that changes what ViewCommand receives for showMessage.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = str;
        }

        @Override
        public void apply(PartnershipProgramSendRequestView view) {
            view.showMessage(this.message);
        }
    }

    public class CloseScreenWithResultCommand
            extends ViewCommand<PartnershipProgramSendRequestView> {

        /**
         * The field is named message but carries the result string handed to closeScreenWithResult
         * on replay.
         */
        public final String message;

        /**
         * Built by closeScreenWithResult with the string passed there.
         */
        CloseScreenWithResultCommand(String str) {
            super("closeScreenWithResult", AddToEndSingleStrategy.class);
            this.message = str;
        }

        @Override
        public void apply(PartnershipProgramSendRequestView view) {
            view.closeScreenWithResult(this.message);
        }
    }

    public class SetTitleCommand
            extends ViewCommand<PartnershipProgramSendRequestView> {

        /**
         * A reference to the caller's program object; apply passes that same object back to
         * setTitle.
         */
        public final PartnershipProgram program;

        SetTitleCommand(PartnershipProgram program) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.program = program;
        }

        @Override
        public void apply(PartnershipProgramSendRequestView view) {
            view.setTitle(this.program);
        }
    }

    public class ShowAgreementsCommand
            extends ViewCommand<PartnershipProgramSendRequestView> {

        public final List<ListItem2<PartnershipProgramRequestAgreement>> agreements;

        ShowAgreementsCommand(List<ListItem2<PartnershipProgramRequestAgreement>> list) {
            super("showAgreements", AddToEndSingleStrategy.class);
            // Stored as passed; a null list reaches the views and is replayed as null.
            this.agreements = list;
        }

        @Override
        public void apply(PartnershipProgramSendRequestView view) {
            view.showAgreements(this.agreements);
        }
    }

    public class SetSendButtonEnabledCommand
            extends ViewCommand<PartnershipProgramSendRequestView> {

        /**
         * The one value this command carries; apply passes it to setSendButtonEnabled as it is.
         */
        public final boolean enabled;

        SetSendButtonEnabledCommand(boolean z) {
            super("setSendButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = z;
        }

        @Override
        public void apply(PartnershipProgramSendRequestView view) {
            view.setSendButtonEnabled(this.enabled);
        }
    }

    public class SetSubtitleVisibleCommand
            extends ViewCommand<PartnershipProgramSendRequestView> {

        /**
         * Replayed by apply into setSubtitleVisible. It is final, so the replay cannot differ from
         * the original call.
         */
        public final boolean visible;

        SetSubtitleVisibleCommand(boolean z) {
            super("setSubtitleVisible", AddToEndSingleStrategy.class);
            this.visible = z;
        }

        @Override
        public void apply(PartnershipProgramSendRequestView view) {
            view.setSubtitleVisible(this.visible);
        }
    }

    public class ShowLoaderCommand
            extends ViewCommand<PartnershipProgramSendRequestView> {

        /**
         * No fields: the command consists only of its tag, showLoader, and its strategy.
         */
        ShowLoaderCommand() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PartnershipProgramSendRequestView view) {
            view.showLoader();
        }
    }

    public class HideLoaderCommand
            extends ViewCommand<PartnershipProgramSendRequestView> {

        /**
         * Like ShowLoaderCommand, it holds nothing beyond its tag and strategy.
         */
        HideLoaderCommand() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PartnershipProgramSendRequestView view) {
            view.hideLoader();
        }
    }

    public class HandleNoConnectionEventCommand
            extends ViewCommand<PartnershipProgramSendRequestView> {

        /**
         * The string given to handleNoConnection, which apply returns to it.
         */
        public final String text;

        HandleNoConnectionEventCommand(String str) {
            // The tag is handleNoConnectionEvent while the view method is handleNoConnection.
            // Renaming the method does not change this string.
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.text = str;
        }

        @Override
        public void apply(PartnershipProgramSendRequestView view) {
            view.handleNoConnection(this.text);
        }
    }

    public class HandleRequestErrorEventCommand
            extends ViewCommand<PartnershipProgramSendRequestView> {

        /**
         * The string given to handleRequestError, which apply returns to it.
         */
        public final String text;

        HandleRequestErrorEventCommand(String str) {
            // Tag handleRequestErrorEvent differs from the method name handleRequestError in the
            // same way.
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.text = str;
        }

        @Override
        public void apply(PartnershipProgramSendRequestView view) {
            view.handleRequestError(this.text);
        }
    }

    /**
     * Carries no state; like the loader commands, it only re-issues a call that takes no
     * arguments.
     */
    public class HandleRetryCommand extends ViewCommand<PartnershipProgramSendRequestView> {

        HandleRetryCommand() {
            super("handleRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PartnershipProgramSendRequestView view) {
            view.handleRetry();
        }
    }
}
