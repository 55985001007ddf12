/*
 * Turns each MembershipView call into a ViewCommand object, records it in the inherited
 * viewCommands, then calls the same method directly on every view currently in views. Each method
 * pairs with one inner command class, whose apply(view) repeats the call with the stored
 * arguments; this is how a view that attaches later receives what is still queued. The strategy
 * named in each command's constructor decides what stays queued. Under AddToEndSingleStrategy, a
 * newer command of the same class replaces the older one and the result is kept as screen state.
 * Under OneExecutionStateStrategy, a command waits until it reaches a view and is then dropped.
 */
package app.views;

import java.util.List;

import items.PartnershipDocumentItem;
import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContract;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View state for {@link MembershipView}: each call is queued as a command, forwarded to every
 * attached view and, when views are attached, marked as applied.
 */
public class MembershipViewDispatcher extends MessageViewState<MembershipView> implements MembershipView {
    /**
     * Every override below follows this order. The command goes to viewCommands.beforeApply first, before the null
     * check, so that call happens even with no view attached. Each view in views then gets the call
     * directly, and viewCommands.afterApply receives the command only after the whole loop. When views is null or empty,
     * viewCommands.afterApply is never called for that command.
     */
    @Override
    public void handleNoConnection(String message) {
        // The command is built even with no view attached, because under AddToEndSingleStrategy it
        // replaces any earlier HandleNoConnectionEvent in viewCommands and is what a
        // later-attached view receives.
        HandleNoConnectionEvent command = new HandleNoConnectionEvent(message);
        // Keep this ahead of the check: moving it inside would skip viewCommands.beforeApply whenever views is null or
        // empty.
        viewCommands.beforeApply(command);
        // Skipping this block when nothing is attached matters most for the
        // OneExecutionStateStrategy commands further down: afterApply would drop them from
        // viewCommands, so leaving it uncalled keeps them pending for the next view that attaches.
        if (views != null && !views.isEmpty()) {
            for (MembershipView view : views) {
                // Views get the raw argument directly here, not through the command, so
                // HandleNoConnectionEvent.apply runs only on replay.
                view.handleNoConnection(message);
            }
            // Reached only once every view in views has returned. An exception thrown by any view
            // leaves viewCommands.afterApply uncalled and the remaining views unvisited.
            viewCommands.afterApply(command);
        }
    }

    /**
     * Last call wins on replay: setBtnMoreTitle with title A and then with title B leaves only the
     * SetBtnMoreTitleEvent for B queued, because AddToEndSingleStrategy removes the earlier
     * command of the same class before appending.
     */
    @Override
    public void setBtnMoreTitle(int titleRes) {
        SetBtnMoreTitleEvent command = new SetBtnMoreTitleEvent(titleRes);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (MembershipView view : views) {
                view.setBtnMoreTitle(titleRes);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * This is a separate command class from the helper text itself, so the text and its visibility
     * are kept and replayed independently of each other.
     */
    @Override
    public void setActionButtonHelperTextVisible(boolean visible) {
        SetActionButtonHelperTextVisibleEvent command = new SetActionButtonHelperTextVisibleEvent(visible);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (MembershipView view : views) {
                view.setActionButtonHelperTextVisible(visible);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * With a view attached, afterApply lets OneExecutionStateStrategy remove the command, so a
     * reattached view does not show the dialog again. With none attached, the command waits and
     * the next view to attach shows it once.
     */
    @Override
    public void showDialogSuccess(String operationContent) {
        ShowDialogSuccessEvent command = new ShowDialogSuccessEvent(operationContent);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (MembershipView view : views) {
                view.showDialogSuccess(operationContent);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * This is one-time like showDialogSuccess, but OneExecutionStateStrategy does not merge
     * repeats. Two calls made while no view is attached both stay queued, and the next view then
     * calculates twice.
     */
    @Override
    public void calculateContainerStatusHeight() {
        CalculateContainerStatusHeightEvent command = new CalculateContainerStatusHeightEvent();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (MembershipView view : views) {
                view.calculateContainerStatusHeight();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * Replay keeps only the newest flag: true and then false leaves just the false command, so a
     * reattached view hides the block.
     */
    @Override
    public void setAttachmentsBlockVisible(boolean visible) {
        SetAttachmentsBlockVisibleEvent command = new SetAttachmentsBlockVisibleEvent(visible);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (MembershipView view : views) {
                view.setAttachmentsBlockVisible(visible);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * Its command class differs from HandleNoConnectionEvent's, so the last request error and the
     * last no-connection message can both be queued at the same time.
     */
    @Override
    public void handleRequestError(String message) {
        HandleRequestErrorEvent command = new HandleRequestErrorEvent(message);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (MembershipView view : views) {
                view.handleRequestError(message);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * HandleRetryEvent stays queued after it is applied, and this method removes no queued error
     * command. A reattached view therefore receives the error and the retry in their queue order,
     * for example error first and then retry if they were called in that order.
     */
    @Override
    public void handleRetry() {
        HandleRetryEvent command = new HandleRetryEvent();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (MembershipView view : views) {
                view.handleRetry();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * ShowLoaderEvent and HideLoaderEvent are separate classes, so each one is replaced only by
     * itself. Trace: showLoader, hideLoader, showLoader leaves the queue as [hide, show], so a
     * reattached view ends with the loader shown. showLoader then hideLoader leaves [show, hide],
     * and the view ends with it hidden.
     */
    @Override
    public void showLoader() {
        ShowLoaderEvent command = new ShowLoaderEvent();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (MembershipView view : views) {
                view.showLoader();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * Unlike the layout setters, rotation is one-time, so a view attached after this was applied
     * gets no rotation from the queue. Two calls made while no view is attached, with 90 and then
     * 180, both replay in that order.
     */
    @Override
    public void setRotation(int rotation) {
        SetRotationEvent command = new SetRotationEvent(rotation);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (MembershipView view : views) {
                view.setRotation(rotation);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * Only the newest title command is kept. titleRes reaches the view unchanged, and this method
     * does no check on its value.
     */
    @Override
    public void setActionButtonTitle(int titleRes) {
        SetActionButtonTitleEvent command = new SetActionButtonTitleEvent(titleRes);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (MembershipView view : views) {
                view.setActionButtonTitle(titleRes);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * This command carries no data and is kept under AddToEndSingleStrategy, so once it is called
     * it is replayed to every view that attaches afterwards.
     */
    @Override
    public void setResultOk() {
        SetResultOkEvent command = new SetResultOkEvent();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (MembershipView view : views) {
                view.setResultOk();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * A null message is stored in the command and forwarded to the views as it is; nothing here
     * checks it.
     */
    @Override
    public void setActionButtonHelperText(String message) {
        SetActionButtonHelperTextEvent command = new SetActionButtonHelperTextEvent(message);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (MembershipView view : views) {
                view.setActionButtonHelperText(message);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * Navigation is sent as a one-time command: it is applied to the attached views once and then
     * dropped, so reattaching a view does not reopen the screen.
     */
    @Override
    public void openScreenPhoneConfirmation(String article) {
        OpenScreenPhoneConfirmationEvent command = new OpenScreenPhoneConfirmationEvent(article);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (MembershipView view : views) {
                view.openScreenPhoneConfirmation(article);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * Handled the same one-time way as showDialogSuccess: attached views show the message now,
     * otherwise the first view that attaches shows it.
     */
    @Override
    public void showMessageDownloadCompleted() {
        ShowMessageDownloadCompletedEvent command = new ShowMessageDownloadCompletedEvent();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (MembershipView view : views) {
                view.showMessageDownloadCompleted();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * The height comes from the caller and is not computed here. Expand and collapse are separate
     * classes, so after expandAnimated(400) and then collapseAnimated(400) both stay queued, and
     * replay runs expand first and then collapse.
     */
    @Override
    public void expandAnimated(int viewHeight) {
        ExpandAnimatedEvent command = new ExpandAnimatedEvent(viewHeight);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (MembershipView view : views) {
                view.expandAnimated(viewHeight);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * A second showInfo replaces the first command, so only the newest contract and item list are
     * replayed.
     */
    @Override
    public void showInfo(PartnershipProgramMembershipContract membershipContract, List<PartnershipDocumentItem> items) {
        ShowInfoEvent command = new ShowInfoEvent(membershipContract, items);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (MembershipView view : views) {
                view.showInfo(membershipContract, items);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * This command has a class of its own and carries no height. It removes neither
     * ExpandAnimatedEvent nor CollapseAnimatedEvent from the queue, so on replay all three run in
     * their queue order.
     */
    @Override
    public void setCollapsed() {
        SetCollapsedEvent command = new SetCollapsedEvent();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (MembershipView view : views) {
                view.setCollapsed();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * Mirrors expandAnimated through CollapseAnimatedEvent. A repeated call replaces only the
     * earlier collapse command and keeps the newest viewHeight.
     */
    @Override
    public void collapseAnimated(int viewHeight) {
        CollapseAnimatedEvent command = new CollapseAnimatedEvent(viewHeight);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (MembershipView view : views) {
                view.collapseAnimated(viewHeight);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * This replaces any older HideLoaderEvent and appends the new one at the end, so it replays
     * after a ShowLoaderEvent that was queued before it.
     */
    @Override
    public void hideLoader() {
        HideLoaderEvent command = new HideLoaderEvent();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (MembershipView view : views) {
                view.hideLoader();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * The button's visibility is a separate command from its title, so this call leaves any queued
     * SetActionButtonTitleEvent in place.
     */
    @Override
    public void setActionButtonVisible(boolean visible) {
        SetActionButtonVisibleEvent command = new SetActionButtonVisibleEvent(visible);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (MembershipView view : views) {
                view.setActionButtonVisible(visible);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * This is one-time navigation with articleTitle fixed at the moment of the call. Calls made
     * while no view is attached all stay queued, and each one opens the screen once when a view
     * attaches.
     */
    @Override
    public void openScreenUploadDocuments(String articleTitle) {
        OpenScreenUploadDocumentsEvent command = new OpenScreenUploadDocumentsEvent(articleTitle);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (MembershipView view : views) {
                view.openScreenUploadDocuments(articleTitle);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * The key ends in Event and does not match the method name. AddToEndSingleStrategy replaces by
     * command class, so the key does not decide which entry is replaced. As a non-static inner
     * class, each instance also keeps a reference to this dispatcher.
     */
    public class HandleNoConnectionEvent extends ViewCommand<MembershipView> {
        /**
         * Public and final, so the queued value can be read but not changed; replay passes exactly
         * this string.
         */
        public final String message;

        HandleNoConnectionEvent(String message) {
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MembershipView view) {
            view.handleNoConnection(message);
        }
    }

    /**
     * Follows the same key pattern as HandleNoConnectionEvent and holds the error text for replay.
     */
    public class HandleRequestErrorEvent extends ViewCommand<MembershipView> {
        public final String message;

        HandleRequestErrorEvent(String message) {
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MembershipView view) {
            view.handleRequestError(message);
        }
    }

    /**
     * Holds no arguments, so on replay it only signals the retry again.
     */
    public class HandleRetryEvent extends ViewCommand<MembershipView> {
        HandleRetryEvent() {
            super("handleRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MembershipView view) {
            view.handleRetry();
        }
    }

    /**
     * AddToEndSingleStrategy matches on this class, not on the key "showLoader", so at most one
     * ShowLoaderEvent stays queued at a time.
     */
    public class ShowLoaderEvent extends ViewCommand<MembershipView> {
        ShowLoaderEvent() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MembershipView view) {
            view.showLoader();
        }
    }

    /**
     * Matched by class in the same way, so a new hideLoader replaces the queued HideLoaderEvent
     * but leaves ShowLoaderEvent in place.
     */
    public class HideLoaderEvent extends ViewCommand<MembershipView> {
        HideLoaderEvent() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MembershipView view) {
            view.hideLoader();
        }
    }

    /**
     * Holds the list reference itself, so changes made to that list after construction are what
     * apply(view) passes on.
     */
    public class ShowInfoEvent extends ViewCommand<MembershipView> {
        /**
         * Stored as it is given, null included, and handed back unchanged in apply.
         */
        public final PartnershipProgramMembershipContract contract;
        public final List<PartnershipDocumentItem> items;

        ShowInfoEvent(PartnershipProgramMembershipContract contract, List<PartnershipDocumentItem> items) {
            super("showInfo", AddToEndSingleStrategy.class);
            this.contract = contract;
            this.items = items;
        }

        @Override
        public void apply(MembershipView view) {
            view.showInfo(contract, items);
        }
    }

    /**
     * Built with OneExecutionStateStrategy, like showDialogSuccess, showMessageDownloadCompleted,
     * openScreenPhoneConfirmation, calculateContainerStatusHeight and openScreenUploadDocuments.
     * Every other command in this class uses AddToEndSingleStrategy.
     */
    public class SetRotationEvent extends ViewCommand<MembershipView> {
        /**
         * Any int is stored, negative values included, with no range check or normalising.
         */
        public final int rotation;

        SetRotationEvent(int rotation) {
            super("setRotation", OneExecutionStateStrategy.class);
            this.rotation = rotation;
        }

        @Override
        public void apply(MembershipView view) {
            view.setRotation(rotation);
        }
    }

    public class SetActionButtonTitleEvent extends ViewCommand<MembershipView> {
        /**
         * Any int is accepted here; interpreting it is left to the view.
         */
        public final int titleRes;

        SetActionButtonTitleEvent(int titleRes) {
            super("setActionButtonTitle", AddToEndSingleStrategy.class);
            this.titleRes = titleRes;
        }

        @Override
        public void apply(MembershipView view) {
            view.setActionButtonTitle(titleRes);
        }
    }

    public class SetResultOkEvent extends ViewCommand<MembershipView> {
        SetResultOkEvent() {
            super("setResultOk", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MembershipView view) {
            view.setResultOk();
        }
    }

    public class SetActionButtonHelperTextEvent extends ViewCommand<MembershipView> {
        /**
         * Stored as given; a later helper-text call replaces this whole command.
         */
        public final String message;

        SetActionButtonHelperTextEvent(String message) {
            super("setActionButtonHelperText", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MembershipView view) {
            view.setActionButtonHelperText(message);
        }
    }

    /**
     * Uses OneExecutionStateStrategy, unlike the loader and error commands.
     */
    public class ShowDialogSuccessEvent extends ViewCommand<MembershipView> {
        /**
         * The text the dialog receives on its single run.
         */
        public final String operationContent;

        ShowDialogSuccessEvent(String operationContent) {
            super("showDialogSuccess", OneExecutionStateStrategy.class);
            this.operationContent = operationContent;
        }

        @Override
        public void apply(MembershipView view) {
            view.showDialogSuccess(operationContent);
        }
    }

    /**
     * Holds no data; after it reaches a view, afterApply removes it from the queue.
     */
    public class ShowMessageDownloadCompletedEvent extends ViewCommand<MembershipView> {
        ShowMessageDownloadCompletedEvent() {
            super("showMessageDownloadCompleted", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MembershipView view) {
            view.showMessageDownloadCompleted();
        }
    }

    /**
     * Carries viewHeight, so apply(view) repeats the animation with the height given at the call, not
     * one measured later.
     */
    public class ExpandAnimatedEvent extends ViewCommand<MembershipView> {
        public final int viewHeight;

        ExpandAnimatedEvent(int viewHeight) {
            super("expandAnimated", AddToEndSingleStrategy.class);
            this.viewHeight = viewHeight;
        }

        @Override
        public void apply(MembershipView view) {
            view.expandAnimated(viewHeight);
        }
    }

    /**
     * The height is fixed at the time of the call, the same as in ExpandAnimatedEvent.
     */
    public class CollapseAnimatedEvent extends ViewCommand<MembershipView> {
        public final int viewHeight;

        CollapseAnimatedEvent(int viewHeight) {
            super("collapseAnimated", AddToEndSingleStrategy.class);
            this.viewHeight = viewHeight;
        }

        @Override
        public void apply(MembershipView view) {
            view.collapseAnimated(viewHeight);
        }
    }

    /**
     * One-time command; article is captured so a delayed first run opens the screen with the value
     * from the call.
     */
    public class OpenScreenPhoneConfirmationEvent extends ViewCommand<MembershipView> {
        public final String article;

        OpenScreenPhoneConfirmationEvent(String article) {
            super("openScreenPhoneConfirmation", OneExecutionStateStrategy.class);
            this.article = article;
        }

        @Override
        public void apply(MembershipView view) {
            view.openScreenPhoneConfirmation(article);
        }
    }

    /**
     * Carries no height. apply(view) only triggers the view's own calculateContainerStatusHeight.
     */
    public class CalculateContainerStatusHeightEvent extends ViewCommand<MembershipView> {
        CalculateContainerStatusHeightEvent() {
            super("calculateContainerStatusHeight", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MembershipView view) {
            view.calculateContainerStatusHeight();
        }
    }

    /**
     * No arguments, so every replay sets the same collapsed state.
     */
    public class SetCollapsedEvent extends ViewCommand<MembershipView> {
        SetCollapsedEvent() {
            super("setCollapsed", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MembershipView view) {
            view.setCollapsed();
        }
    }

    /**
     * apply(view) replays exactly this boolean, and the opposite state only comes from a separate
     * call.
     */
    public class SetActionButtonVisibleEvent extends ViewCommand<MembershipView> {
        public final boolean visible;

        SetActionButtonVisibleEvent(boolean visible) {
            super("setActionButtonVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(MembershipView view) {
            view.setActionButtonVisible(visible);
        }
    }

    /**
     * articleTitle is kept final so a queued run uses the title from the call.
     */
    public class OpenScreenUploadDocumentsEvent extends ViewCommand<MembershipView> {
        public final String articleTitle;

        OpenScreenUploadDocumentsEvent(String articleTitle) {
            super("openScreenUploadDocuments", OneExecutionStateStrategy.class);
            this.articleTitle = articleTitle;
        }

        @Override
        public void apply(MembershipView view) {
            view.openScreenUploadDocuments(articleTitle);
        }
    }

    /**
     * Paired with SetActionButtonHelperTextEvent but replaced independently of it.
     */
    public class SetActionButtonHelperTextVisibleEvent extends ViewCommand<MembershipView> {
        public final boolean visible;

        SetActionButtonHelperTextVisibleEvent(boolean visible) {
            super("setActionButtonHelperTextVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(MembershipView view) {
            view.setActionButtonHelperTextVisible(visible);
        }
    }

    /**
     * Only the newest titleRes survives in the queue.
     */
    public class SetBtnMoreTitleEvent extends ViewCommand<MembershipView> {
        public final int titleRes;

        SetBtnMoreTitleEvent(int titleRes) {
            super("setBtnMoreTitle", AddToEndSingleStrategy.class);
            this.titleRes = titleRes;
        }

        @Override
        public void apply(MembershipView view) {
            view.setBtnMoreTitle(titleRes);
        }
    }

    /**
     * Only the newest visibility flag survives in the queue.
     */
    public class SetAttachmentsBlockVisibleEvent extends ViewCommand<MembershipView> {
        public final boolean visible;

        SetAttachmentsBlockVisibleEvent(boolean visible) {
            super("setAttachmentsBlockVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(MembershipView view) {
            view.setAttachmentsBlockVisible(visible);
        }
    }
}
