package app.views;

import java.util.List;

import dh.PartnershipDocumentItem;
import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContract;

/**
 * View state for {@link MembershipView}: each call is queued as a command, forwarded to every
 * attached view and, when views are attached, marked as applied.
 */
public class MembershipViewDispatcher extends s1.a_2<MembershipView> implements MembershipView {
    /**
     * Every override below follows this order. The command goes to a.b first, before the null
     * check, so that call happens even with no view attached. Each view in b then gets the call
     * directly, and a.a receives the command only after the whole loop. When b is null or empty,
     * a.a is never called for that command.
     */
    @Override
    public void handleNoConnection(String message) {
        HandleNoConnectionEvent command = new HandleNoConnectionEvent(message);
        // Keep this ahead of the check: moving it inside would skip a.b whenever b is null or
        // empty.
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (MembershipView view : b) {
                view.handleNoConnection(message);
            }
            // Reached only once every view in b has returned. An exception thrown by any view
            // leaves a.a uncalled and the remaining views unvisited.
            a.a(command);
        }
    }

    @Override
    public void setBtnMoreTitle(int titleRes) {
        SetBtnMoreTitleEvent command = new SetBtnMoreTitleEvent(titleRes);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (MembershipView view : b) {
                view.setBtnMoreTitle(titleRes);
            }
            a.a(command);
        }
    }

    @Override
    public void setActionButtonHelperTextVisible(boolean visible) {
        SetActionButtonHelperTextVisibleEvent command = new SetActionButtonHelperTextVisibleEvent(visible);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (MembershipView view : b) {
                view.setActionButtonHelperTextVisible(visible);
            }
            a.a(command);
        }
    }

    @Override
    public void showDialogSuccess(String operationContent) {
        ShowDialogSuccessEvent command = new ShowDialogSuccessEvent(operationContent);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (MembershipView view : b) {
                view.showDialogSuccess(operationContent);
            }
            a.a(command);
        }
    }

    @Override
    public void calculateContainerStatusHeight() {
        CalculateContainerStatusHeightEvent command = new CalculateContainerStatusHeightEvent();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (MembershipView view : b) {
                view.calculateContainerStatusHeight();
            }
            a.a(command);
        }
    }

    @Override
    public void setAttachmentsBlockVisible(boolean visible) {
        SetAttachmentsBlockVisibleEvent command = new SetAttachmentsBlockVisibleEvent(visible);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (MembershipView view : b) {
                view.setAttachmentsBlockVisible(visible);
            }
            a.a(command);
        }
    }

    @Override
    public void handleRequestError(String message) {
        HandleRequestErrorEvent command = new HandleRequestErrorEvent(message);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (MembershipView view : b) {
                view.handleRequestError(message);
            }
            a.a(command);
        }
    }

    @Override
    public void handleRetry() {
        HandleRetryEvent command = new HandleRetryEvent();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (MembershipView view : b) {
                view.handleRetry();
            }
            a.a(command);
        }
    }

    @Override
    public void showLoader() {
        ShowLoaderEvent command = new ShowLoaderEvent();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (MembershipView view : b) {
                view.showLoader();
            }
            a.a(command);
        }
    }

    /**
     * The rotation is forwarded unchecked, so any int, including a negative one, reaches the views
     * and the command unchanged.
     */
    @Override
    public void setRotation(int rotation) {
        SetRotationEvent command = new SetRotationEvent(rotation);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (MembershipView view : b) {
                view.setRotation(rotation);
            }
            a.a(command);
        }
    }

    @Override
    public void setActionButtonTitle(int titleRes) {
        SetActionButtonTitleEvent command = new SetActionButtonTitleEvent(titleRes);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (MembershipView view : b) {
                view.setActionButtonTitle(titleRes);
            }
            a.a(command);
        }
    }

    @Override
    public void setResultOk() {
        SetResultOkEvent command = new SetResultOkEvent();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (MembershipView view : b) {
                view.setResultOk();
            }
            a.a(command);
        }
    }

    @Override
    public void setActionButtonHelperText(String message) {
        SetActionButtonHelperTextEvent command = new SetActionButtonHelperTextEvent(message);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (MembershipView view : b) {
                view.setActionButtonHelperText(message);
            }
            a.a(command);
        }
    }

    /**
     * The article is stored and forwarded as given, and null is not checked.
     */
    @Override
    public void openScreenPhoneConfirmation(String article) {
        OpenScreenPhoneConfirmationEvent command = new OpenScreenPhoneConfirmationEvent(article);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (MembershipView view : b) {
                view.openScreenPhoneConfirmation(article);
            }
            a.a(command);
        }
    }

    @Override
    public void showMessageDownloadCompleted() {
        ShowMessageDownloadCompletedEvent command = new ShowMessageDownloadCompletedEvent();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (MembershipView view : b) {
                view.showMessageDownloadCompleted();
            }
            a.a(command);
        }
    }

    /**
     * The viewHeight is passed through unchanged. Expand and collapse each carry a height, while
     * setCollapsed carries none.
     */
    @Override
    public void expandAnimated(int viewHeight) {
        ExpandAnimatedEvent command = new ExpandAnimatedEvent(viewHeight);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (MembershipView view : b) {
                view.expandAnimated(viewHeight);
            }
            a.a(command);
        }
    }

    /**
     * The same contract and list references go to the views and into the command. Nothing here
     * copies the list, and a null list or contract is passed on as is.
     */
    @Override
    public void showInfo(PartnershipProgramMembershipContract membershipContract, List<PartnershipDocumentItem> items) {
        ShowInfoEvent command = new ShowInfoEvent(membershipContract, items);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (MembershipView view : b) {
                view.showInfo(membershipContract, items);
            }
            a.a(command);
        }
    }

    @Override
    public void setCollapsed() {
        SetCollapsedEvent command = new SetCollapsedEvent();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (MembershipView view : b) {
                view.setCollapsed();
            }
            a.a(command);
        }
    }

    @Override
    public void collapseAnimated(int viewHeight) {
        CollapseAnimatedEvent command = new CollapseAnimatedEvent(viewHeight);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (MembershipView view : b) {
                view.collapseAnimated(viewHeight);
            }
            a.a(command);
        }
    }

    @Override
    public void hideLoader() {
        HideLoaderEvent command = new HideLoaderEvent();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (MembershipView view : b) {
                view.hideLoader();
            }
            a.a(command);
        }
    }

    @Override
    public void setActionButtonVisible(boolean visible) {
        SetActionButtonVisibleEvent command = new SetActionButtonVisibleEvent(visible);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (MembershipView view : b) {
                view.setActionButtonVisible(visible);
            }
            a.a(command);
        }
    }

    @Override
    public void openScreenUploadDocuments(String articleTitle) {
        OpenScreenUploadDocumentsEvent command = new OpenScreenUploadDocumentsEvent(articleTitle);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (MembershipView view : b) {
                view.openScreenUploadDocuments(articleTitle);
            }
            a.a(command);
        }
    }

    /**
     * The key given to super is "handleNoConnectionEvent", which differs from the method name.
     * ScreenDispatcher.ScreenNoConnectionEvent uses the same key.
     */
    public class HandleNoConnectionEvent extends s1.b_2<MembershipView> {
        public final String message;

        HandleNoConnectionEvent(String message) {
            super("handleNoConnectionEvent", t1.a_2.class);
            this.message = message;
        }

        /**
         * Replays the call with the message captured at construction.
         */
        @Override
        public void a(MembershipView view) {
            view.handleNoConnection(message);
        }
    }

    /**
     * The key "handleRequestErrorEvent" also differs from the method name and is shared with
     * ScreenDispatcher.ScreenRequestErrorEvent.
     */
    public class HandleRequestErrorEvent extends s1.b_2<MembershipView> {
        public final String message;

        HandleRequestErrorEvent(String message) {
            super("handleRequestErrorEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(MembershipView view) {
            view.handleRequestError(message);
        }
    }

    /**
     * The key is "handleRetry", without the "Event" suffix used by the two commands above.
     */
    public class HandleRetryEvent extends s1.b_2<MembershipView> {
        HandleRetryEvent() {
            super("handleRetry", t1.a_2.class);
        }

        @Override
        public void a(MembershipView view) {
            view.handleRetry();
        }
    }

    public class ShowLoaderEvent extends s1.b_2<MembershipView> {
        ShowLoaderEvent() {
            super("showLoader", t1.a_2.class);
        }

        @Override
        public void a(MembershipView view) {
            view.showLoader();
        }
    }

    public class HideLoaderEvent extends s1.b_2<MembershipView> {
        HideLoaderEvent() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(MembershipView view) {
            view.hideLoader();
        }
    }

    /**
     * Holds the list reference itself, so changes made to that list after construction are what
     * a(view) passes on.
     */
    public class ShowInfoEvent extends s1.b_2<MembershipView> {
        public final PartnershipProgramMembershipContract contract;
        public final List<PartnershipDocumentItem> items;

        ShowInfoEvent(PartnershipProgramMembershipContract contract, List<PartnershipDocumentItem> items) {
            super("showInfo", t1.a_2.class);
            this.contract = contract;
            this.items = items;
        }

        @Override
        public void a(MembershipView view) {
            view.showInfo(contract, items);
        }
    }

    /**
     * Built with t1.c_2, like showDialogSuccess, showMessageDownloadCompleted,
     * openScreenPhoneConfirmation, calculateContainerStatusHeight and openScreenUploadDocuments.
     * Every other command in this class uses t1.a_2.
     */
    public class SetRotationEvent extends s1.b_2<MembershipView> {
        public final int rotation;

        SetRotationEvent(int rotation) {
            super("setRotation", t1.c_2.class);
            this.rotation = rotation;
        }

        @Override
        public void a(MembershipView view) {
            view.setRotation(rotation);
        }
    }

    public class SetActionButtonTitleEvent extends s1.b_2<MembershipView> {
        public final int titleRes;

        SetActionButtonTitleEvent(int titleRes) {
            super("setActionButtonTitle", t1.a_2.class);
            this.titleRes = titleRes;
        }

        @Override
        public void a(MembershipView view) {
            view.setActionButtonTitle(titleRes);
        }
    }

    public class SetResultOkEvent extends s1.b_2<MembershipView> {
        SetResultOkEvent() {
            super("setResultOk", t1.a_2.class);
        }

        @Override
        public void a(MembershipView view) {
            view.setResultOk();
        }
    }

    public class SetActionButtonHelperTextEvent extends s1.b_2<MembershipView> {
        public final String message;

        SetActionButtonHelperTextEvent(String message) {
            super("setActionButtonHelperText", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(MembershipView view) {
            view.setActionButtonHelperText(message);
        }
    }

    /**
     * Uses t1.c_2, unlike the loader and error commands.
     */
    public class ShowDialogSuccessEvent extends s1.b_2<MembershipView> {
        public final String operationContent;

        ShowDialogSuccessEvent(String operationContent) {
            super("showDialogSuccess", t1.c_2.class);
            this.operationContent = operationContent;
        }

        @Override
        public void a(MembershipView view) {
            view.showDialogSuccess(operationContent);
        }
    }

    public class ShowMessageDownloadCompletedEvent extends s1.b_2<MembershipView> {
        ShowMessageDownloadCompletedEvent() {
            super("showMessageDownloadCompleted", t1.c_2.class);
        }

        @Override
        public void a(MembershipView view) {
            view.showMessageDownloadCompleted();
        }
    }

    /**
     * Carries viewHeight, so a(view) repeats the animation with the height given at the call, not
     * one measured later.
     */
    public class ExpandAnimatedEvent extends s1.b_2<MembershipView> {
        public final int viewHeight;

        ExpandAnimatedEvent(int viewHeight) {
            super("expandAnimated", t1.a_2.class);
            this.viewHeight = viewHeight;
        }

        @Override
        public void a(MembershipView view) {
            view.expandAnimated(viewHeight);
        }
    }

    public class CollapseAnimatedEvent extends s1.b_2<MembershipView> {
        public final int viewHeight;

        CollapseAnimatedEvent(int viewHeight) {
            super("collapseAnimated", t1.a_2.class);
            this.viewHeight = viewHeight;
        }

        @Override
        public void a(MembershipView view) {
            view.collapseAnimated(viewHeight);
        }
    }

    public class OpenScreenPhoneConfirmationEvent extends s1.b_2<MembershipView> {
        public final String article;

        OpenScreenPhoneConfirmationEvent(String article) {
            super("openScreenPhoneConfirmation", t1.c_2.class);
            this.article = article;
        }

        @Override
        public void a(MembershipView view) {
            view.openScreenPhoneConfirmation(article);
        }
    }

    /**
     * Carries no height. a(view) only triggers the view's own calculateContainerStatusHeight.
     */
    public class CalculateContainerStatusHeightEvent extends s1.b_2<MembershipView> {
        CalculateContainerStatusHeightEvent() {
            super("calculateContainerStatusHeight", t1.c_2.class);
        }

        @Override
        public void a(MembershipView view) {
            view.calculateContainerStatusHeight();
        }
    }

    /**
     * Unlike CollapseAnimatedEvent, this carries no viewHeight.
     */
    public class SetCollapsedEvent extends s1.b_2<MembershipView> {
        SetCollapsedEvent() {
            super("setCollapsed", t1.a_2.class);
        }

        @Override
        public void a(MembershipView view) {
            view.setCollapsed();
        }
    }

    /**
     * a(view) replays exactly this boolean, and the opposite state only comes from a separate
     * call.
     */
    public class SetActionButtonVisibleEvent extends s1.b_2<MembershipView> {
        public final boolean visible;

        SetActionButtonVisibleEvent(boolean visible) {
            super("setActionButtonVisible", t1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(MembershipView view) {
            view.setActionButtonVisible(visible);
        }
    }

    public class OpenScreenUploadDocumentsEvent extends s1.b_2<MembershipView> {
        public final String articleTitle;

        OpenScreenUploadDocumentsEvent(String articleTitle) {
            super("openScreenUploadDocuments", t1.c_2.class);
            this.articleTitle = articleTitle;
        }

        @Override
        public void a(MembershipView view) {
            view.openScreenUploadDocuments(articleTitle);
        }
    }

    public class SetActionButtonHelperTextVisibleEvent extends s1.b_2<MembershipView> {
        public final boolean visible;

        SetActionButtonHelperTextVisibleEvent(boolean visible) {
            super("setActionButtonHelperTextVisible", t1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(MembershipView view) {
            view.setActionButtonHelperTextVisible(visible);
        }
    }

    public class SetBtnMoreTitleEvent extends s1.b_2<MembershipView> {
        public final int titleRes;

        SetBtnMoreTitleEvent(int titleRes) {
            super("setBtnMoreTitle", t1.a_2.class);
            this.titleRes = titleRes;
        }

        @Override
        public void a(MembershipView view) {
            view.setBtnMoreTitle(titleRes);
        }
    }

    public class SetAttachmentsBlockVisibleEvent extends s1.b_2<MembershipView> {
        public final boolean visible;

        SetAttachmentsBlockVisibleEvent(boolean visible) {
            super("setAttachmentsBlockVisible", t1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(MembershipView view) {
            view.setAttachmentsBlockVisible(visible);
        }
    }
}
