package app.views;

import java.util.List;

import app.items.PartnershipDocumentItem;
import ru.torlenia.models.telvatix.accounting.PartnershipProgramAccountingDocument;

/**
 * Implements TelvaTixView by calling every view in b directly and wrapping the same
 * call in a command. Each command's a(view) repeats that call with the stored arguments. a.b
 * always receives the command. a.a follows only after every view in b has returned, so it is
 * skipped when b is null or empty or when a view throws. The download-completed,
 * phone-confirmation, rotation, container-status-height and document-signed commands use
 * t1.c_2.class; all others use t1.a_2.class.
 */
public class PartnershipDocumentViewDispatcher extends s1.a_2<TelvaTixView> implements TelvaTixView {
    /**
     * Holds the document and its attachment items. Replay passes both to showAccountingDocument,
     * and the list is kept by reference, not copied.
     */
    public class ShowDocumentInfoCommand extends s1.b_2<TelvaTixView> {
        public final PartnershipProgramAccountingDocument document;
        public final List<PartnershipDocumentItem> attachments;

        ShowDocumentInfoCommand(PartnershipProgramAccountingDocument document, List<PartnershipDocumentItem> attachments) {
            super("showDocumentInfo", t1.a_2.class);
            this.document = document;
            this.attachments = attachments;
        }

        @Override
        public void a(TelvaTixView view) {
            view.showAccountingDocument(document, attachments);
        }
    }

    /**
     * Holds the message so a(view) repeats handleNoConnection with the same text.
     */
    public class NoConnectionCommand extends s1.b_2<TelvaTixView> {
        public final String message;

        NoConnectionCommand(String message) {
            super("handleNoConnectionEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(TelvaTixView view) {
            view.handleNoConnection(message);
        }
    }

    /**
     * Replays showRefreshing and takes no arguments.
     */
    public class SetCollapsedCommand extends s1.b_2<TelvaTixView> {
        SetCollapsedCommand() {
            super("setCollapsed", t1.a_2.class);
        }

        @Override
        public void a(TelvaTixView view) {
            view.showRefreshing();
        }
    }

    public class ShowLoaderCommand extends s1.b_2<TelvaTixView> {
        ShowLoaderCommand() {
            super("showLoader", t1.a_2.class);
        }

        @Override
        public void a(TelvaTixView view) {
            view.showLoader();
        }
    }

    /**
     * Replays showEmptyState and carries no state of its own.
     */
    public class HideContainerSignCommand extends s1.b_2<TelvaTixView> {
        HideContainerSignCommand() {
            super("hideContainerSign", t1.a_2.class);
        }

        @Override
        public void a(TelvaTixView view) {
            view.showEmptyState();
        }
    }

    /**
     * Built with t1.c_2.class. Replay calls hideLoader5 with no arguments.
     */
    public class ShowDownloadCompletedCommand extends s1.b_2<TelvaTixView> {
        ShowDownloadCompletedCommand() {
            super("showMessageDownloadCompleted", t1.c_2.class);
        }

        @Override
        public void a(TelvaTixView view) {
            view.hideLoader5();
        }
    }

    /**
     * The stored string is forwarded to showError on replay. Null passes through, since nothing
     * here checks it.
     */
    public class OpenPhoneConfirmationCommand extends s1.b_2<TelvaTixView> {
        public final String phone;

        OpenPhoneConfirmationCommand(String phone) {
            super("openScreenPhoneConfirmation", t1.c_2.class);
            this.phone = phone;
        }

        @Override
        public void a(TelvaTixView view) {
            view.showError(phone);
        }
    }

    /**
     * position is handed to setCount unchanged.
     */
    public class CollapseAnimatedCommand extends s1.b_2<TelvaTixView> {
        public final int position;

        CollapseAnimatedCommand(int position) {
            super("collapseAnimated", t1.a_2.class);
            this.position = position;
        }

        @Override
        public void a(TelvaTixView view) {
            view.setCount(position);
        }
    }

    /**
     * titleResId is passed to setPageSize as is, with no range check.
     */
    public class SetMoreButtonTitleCommand extends s1.b_2<TelvaTixView> {
        public final int titleResId;

        SetMoreButtonTitleCommand(int titleResId) {
            super("setBtnMoreTitle", t1.a_2.class);
            this.titleResId = titleResId;
        }

        @Override
        public void a(TelvaTixView view) {
            view.setPageSize(titleResId);
        }
    }

    /**
     * Built with t1.c_2.class. The stored int goes to setPosition on replay.
     */
    public class SetRotationCommand extends s1.b_2<TelvaTixView> {
        public final int rotation;

        SetRotationCommand(int rotation) {
            super("setRotation", t1.c_2.class);
            this.rotation = rotation;
        }

        @Override
        public void a(TelvaTixView view) {
            view.setPosition(rotation);
        }
    }

    public class HideLoaderCommand extends s1.b_2<TelvaTixView> {
        HideLoaderCommand() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(TelvaTixView view) {
            view.hideLoader();
        }
    }

    /**
     * Carries nothing. Replay calls showNothing.
     */
    public class CalculateContainerStatusHeightCommand extends s1.b_2<TelvaTixView> {
        CalculateContainerStatusHeightCommand() {
            super("calculateContainerStatusHeight", t1.c_2.class);
        }

        @Override
        public void a(TelvaTixView view) {
            view.showNothing();
        }
    }

    /**
     * text goes to showSubtitle. A null or empty string is passed on unchanged.
     */
    public class SetButtonSignHelperTextCommand extends s1.b_2<TelvaTixView> {
        public final String text;

        SetButtonSignHelperTextCommand(String text) {
            super("setButtonSignHelperText", t1.a_2.class);
            this.text = text;
        }

        @Override
        public void a(TelvaTixView view) {
            view.showSubtitle(text);
        }
    }

    public class RequestErrorCommand extends s1.b_2<TelvaTixView> {
        public final String message;

        RequestErrorCommand(String message) {
            super("handleRequestErrorEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(TelvaTixView view) {
            view.handleRequestError(message);
        }
    }

    /**
     * position is passed to setTabIndex unchanged.
     */
    public class ExpandAnimatedCommand extends s1.b_2<TelvaTixView> {
        public final int position;

        ExpandAnimatedCommand(int position) {
            super("expandAnimated", t1.a_2.class);
            this.position = position;
        }

        @Override
        public void a(TelvaTixView view) {
            view.setTabIndex(position);
        }
    }

    /**
     * Built with t1.c_2.class. The stored message goes to showTitle on replay.
     */
    public class ShowDialogDocumentSignedCommand extends s1.b_2<TelvaTixView> {
        public final String message;

        ShowDialogDocumentSignedCommand(String message) {
            super("showDialogDocumentSigned", t1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(TelvaTixView view) {
            view.showTitle(message);
        }
    }

    public class RetryCommand extends s1.b_2<TelvaTixView> {
        RetryCommand() {
            super("handleRetry", t1.a_2.class);
        }

        @Override
        public void a(TelvaTixView view) {
            view.handleRetry();
        }
    }

    /**
     * Every method below keeps one order: the command goes to a.b, then to each view in b, then
     * a.a once all views have returned.
     */
    @Override
    public void handleNoConnection(String message) {
        s1.b_2<TelvaTixView> command = new NoConnectionCommand(message);
        a.b(command);

        // With b null or empty, no view is called and a.a is skipped, so only a.b has seen the
        // command.
        if (b != null && !b.isEmpty()) {
            for (TelvaTixView view : b) {
                view.handleNoConnection(message);
            }
            a.a(command);
        }
    }

    /**
     * The value named titleResId reaches both the views and the command unchanged, so replay
     * matches the direct call.
     */
    @Override
    public void setPageSize(int titleResId) {
        s1.b_2<TelvaTixView> command = new SetMoreButtonTitleCommand(titleResId);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (TelvaTixView view : b) {
                view.setPageSize(titleResId);
            }
            a.a(command);
        }
    }

    @Override
    public void showNothing() {
        s1.b_2<TelvaTixView> command = new CalculateContainerStatusHeightCommand();
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (TelvaTixView view : b) {
                view.showNothing();
            }
            a.a(command);
        }
    }

    @Override
    public void handleRequestError(String message) {
        s1.b_2<TelvaTixView> command = new RequestErrorCommand(message);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (TelvaTixView view : b) {
                view.handleRequestError(message);
            }
            a.a(command);
        }
    }

    @Override
    public void handleRetry() {
        s1.b_2<TelvaTixView> command = new RetryCommand();
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (TelvaTixView view : b) {
                view.handleRetry();
            }
            a.a(command);
        }
    }

    @Override
    public void showLoader() {
        s1.b_2<TelvaTixView> command = new ShowLoaderCommand();
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (TelvaTixView view : b) {
                view.showLoader();
            }
            a.a(command);
        }
    }

    /**
     * The int named rotation is forwarded to setPosition on each view and kept in the command for
     * replay.
     */
    @Override
    public void setPosition(int rotation) {
        s1.b_2<TelvaTixView> command = new SetRotationCommand(rotation);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (TelvaTixView view : b) {
                view.setPosition(rotation);
            }
            a.a(command);
        }
    }

    @Override
    public void showTitle(String message) {
        s1.b_2<TelvaTixView> command = new ShowDialogDocumentSignedCommand(message);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (TelvaTixView view : b) {
                view.showTitle(message);
            }
            a.a(command);
        }
    }

    /**
     * The phone string goes to showError on every view. The command stores the same reference.
     */
    @Override
    public void showError(String phone) {
        s1.b_2<TelvaTixView> command = new OpenPhoneConfirmationCommand(phone);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (TelvaTixView view : b) {
                view.showError(phone);
            }
            a.a(command);
        }
    }

    @Override
    public void hideLoader5() {
        s1.b_2<TelvaTixView> command = new ShowDownloadCompletedCommand();
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (TelvaTixView view : b) {
                view.hideLoader5();
            }
            a.a(command);
        }
    }

    @Override
    public void setTabIndex(int position) {
        s1.b_2<TelvaTixView> command = new ExpandAnimatedCommand(position);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (TelvaTixView view : b) {
                view.setTabIndex(position);
            }
            a.a(command);
        }
    }

    @Override
    public void showSubtitle(String text) {
        s1.b_2<TelvaTixView> command = new SetButtonSignHelperTextCommand(text);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (TelvaTixView view : b) {
                view.showSubtitle(text);
            }
            a.a(command);
        }
    }

    @Override
    public void showEmptyState() {
        s1.b_2<TelvaTixView> command = new HideContainerSignCommand();
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (TelvaTixView view : b) {
                view.showEmptyState();
            }
            a.a(command);
        }
    }

    @Override
    public void showRefreshing() {
        s1.b_2<TelvaTixView> command = new SetCollapsedCommand();
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (TelvaTixView view : b) {
                view.showRefreshing();
            }
            a.a(command);
        }
    }

    /**
     * position is sent to setCount directly and stored in the command, so a later a(view) uses the
     * same value.
     */
    @Override
    public void setCount(int position) {
        s1.b_2<TelvaTixView> command = new CollapseAnimatedCommand(position);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (TelvaTixView view : b) {
                view.setCount(position);
            }
            a.a(command);
        }
    }

    @Override
    public void hideLoader() {
        s1.b_2<TelvaTixView> command = new HideLoaderCommand();
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (TelvaTixView view : b) {
                view.hideLoader();
            }
            a.a(command);
        }
    }

    /**
     * document and attachments reach every view and the command as the same references. Changes
     * made after this call are visible on replay.
     */
    @Override
    public void showAccountingDocument(PartnershipProgramAccountingDocument document, List<PartnershipDocumentItem> attachments) {
        s1.b_2<TelvaTixView> command = new ShowDocumentInfoCommand(document, attachments);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (TelvaTixView view : b) {
                view.showAccountingDocument(document, attachments);
            }
            a.a(command);
        }
    }
}
