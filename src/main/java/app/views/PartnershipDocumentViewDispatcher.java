package app.views;

import java.util.List;

import items.PartnershipDocumentItem;
import ru.torlenia.models.telvatix.accounting.PartnershipProgramAccountingDocument;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements TelvaTixView by calling every view in views directly and wrapping the same
 * call in a command. Each command's apply(view) repeats that call with the stored arguments. viewCommands.beforeApply
 * always receives the command. viewCommands.afterApply follows only after every view in views has returned, so it is
 * skipped when views is null or empty or when a view throws. The download-completed,
 * phone-confirmation, rotation, container-status-height and document-signed commands use
 * OneExecutionStateStrategy.class; all others use AddToEndSingleStrategy.class.
 */
public class PartnershipDocumentViewDispatcher extends MessageViewState<TelvaTixView> implements TelvaTixView {
    /**
     * Holds the document and its attachment items. Replay passes both to showDocumentInfo,
     * and the list is kept by reference, not copied.
     */
    public class ShowDocumentInfoCommand extends ViewCommand<TelvaTixView> {
        public final PartnershipProgramAccountingDocument document;
        public final List<PartnershipDocumentItem> attachments;

        ShowDocumentInfoCommand(PartnershipProgramAccountingDocument document, List<PartnershipDocumentItem> attachments) {
            super("showDocumentInfo", AddToEndSingleStrategy.class);
            this.document = document;
            this.attachments = attachments;
        }

        @Override
        public void apply(TelvaTixView view) {
            view.showDocumentInfo(document, attachments);
        }
    }

    /**
     * Holds the message so apply(view) repeats handleNoConnection with the same text.
     */
    public class NoConnectionCommand extends ViewCommand<TelvaTixView> {
        public final String message;

        NoConnectionCommand(String message) {
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TelvaTixView view) {
            view.handleNoConnection(message);
        }
    }

    /**
     * Replays setCollapsed and takes no arguments.
     */
    public class SetCollapsedCommand extends ViewCommand<TelvaTixView> {
        SetCollapsedCommand() {
            super("setCollapsed", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TelvaTixView view) {
            view.setCollapsed();
        }
    }

    public class ShowLoaderCommand extends ViewCommand<TelvaTixView> {
        ShowLoaderCommand() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TelvaTixView view) {
            view.showLoader();
        }
    }

    /**
     * Replays hideContainerSign and carries no state of its own.
     */
    public class HideContainerSignCommand extends ViewCommand<TelvaTixView> {
        HideContainerSignCommand() {
            super("hideContainerSign", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TelvaTixView view) {
            view.hideContainerSign();
        }
    }

    /**
     * Built with OneExecutionStateStrategy.class. Replay calls showMessageDownloadCompleted with no arguments.
     */
    public class ShowDownloadCompletedCommand extends ViewCommand<TelvaTixView> {
        ShowDownloadCompletedCommand() {
            super("showMessageDownloadCompleted", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TelvaTixView view) {
            view.showMessageDownloadCompleted();
        }
    }

    /**
     * The stored string is forwarded to openScreenPhoneConfirmation on replay. Null passes through, since nothing
     * here checks it.
     */
    public class OpenPhoneConfirmationCommand extends ViewCommand<TelvaTixView> {
        public final String phone;

        OpenPhoneConfirmationCommand(String phone) {
            super("openScreenPhoneConfirmation", OneExecutionStateStrategy.class);
            this.phone = phone;
        }

        @Override
        public void apply(TelvaTixView view) {
            view.openScreenPhoneConfirmation(phone);
        }
    }

    /**
     * position is handed to collapseAnimated unchanged.
     */
    public class CollapseAnimatedCommand extends ViewCommand<TelvaTixView> {
        public final int position;

        CollapseAnimatedCommand(int position) {
            super("collapseAnimated", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(TelvaTixView view) {
            view.collapseAnimated(position);
        }
    }

    /**
     * titleResId is passed to setBtnMoreTitle as is, with no range check.
     */
    public class SetMoreButtonTitleCommand extends ViewCommand<TelvaTixView> {
        public final int titleResId;

        SetMoreButtonTitleCommand(int titleResId) {
            super("setBtnMoreTitle", AddToEndSingleStrategy.class);
            this.titleResId = titleResId;
        }

        @Override
        public void apply(TelvaTixView view) {
            view.setBtnMoreTitle(titleResId);
        }
    }

    /**
     * Built with OneExecutionStateStrategy.class. The stored int goes to setRotation on replay.
     */
    public class SetRotationCommand extends ViewCommand<TelvaTixView> {
        public final int rotation;

        SetRotationCommand(int rotation) {
            super("setRotation", OneExecutionStateStrategy.class);
            this.rotation = rotation;
        }

        @Override
        public void apply(TelvaTixView view) {
            view.setRotation(rotation);
        }
    }

    public class HideLoaderCommand extends ViewCommand<TelvaTixView> {
        HideLoaderCommand() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TelvaTixView view) {
            view.hideLoader();
        }
    }

    /**
     * Carries nothing. Replay calls calculateContainerStatusHeight.
     */
    public class CalculateContainerStatusHeightCommand extends ViewCommand<TelvaTixView> {
        CalculateContainerStatusHeightCommand() {
            super("calculateContainerStatusHeight", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TelvaTixView view) {
            view.calculateContainerStatusHeight();
        }
    }

    /**
     * text goes to setButtonSignHelperText. A null or empty string is passed on unchanged.
     */
    public class SetButtonSignHelperTextCommand extends ViewCommand<TelvaTixView> {
        public final String text;

        SetButtonSignHelperTextCommand(String text) {
            super("setButtonSignHelperText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(TelvaTixView view) {
            view.setButtonSignHelperText(text);
        }
    }

    public class RequestErrorCommand extends ViewCommand<TelvaTixView> {
        public final String message;

        RequestErrorCommand(String message) {
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TelvaTixView view) {
            view.handleRequestError(message);
        }
    }

    /**
     * position is passed to expandAnimated unchanged.
     */
    public class ExpandAnimatedCommand extends ViewCommand<TelvaTixView> {
        public final int position;

        ExpandAnimatedCommand(int position) {
            super("expandAnimated", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(TelvaTixView view) {
            view.expandAnimated(position);
        }
    }

    /**
     * Built with OneExecutionStateStrategy.class. The stored message goes to showDialogDocumentSigned on replay.
     */
    public class ShowDialogDocumentSignedCommand extends ViewCommand<TelvaTixView> {
        public final String message;

        ShowDialogDocumentSignedCommand(String message) {
            super("showDialogDocumentSigned", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TelvaTixView view) {
            view.showDialogDocumentSigned(message);
        }
    }

    public class RetryCommand extends ViewCommand<TelvaTixView> {
        RetryCommand() {
            super("handleRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TelvaTixView view) {
            view.handleRetry();
        }
    }

    /**
     * Every method below keeps one order: the command goes to viewCommands.beforeApply, then to each view in views, then
     * viewCommands.afterApply once all views have returned.
     */
    @Override
    public void handleNoConnection(String message) {
        ViewCommand<TelvaTixView> command = new NoConnectionCommand(message);
        viewCommands.beforeApply(command);

        // With views null or empty, no view is called and viewCommands.afterApply is skipped, so only viewCommands.beforeApply has seen the
        // command.
        if (views != null && !views.isEmpty()) {
            for (TelvaTixView view : views) {
                view.handleNoConnection(message);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * The value named titleResId reaches both the views and the command unchanged, so replay
     * matches the direct call.
     */
    @Override
    public void setBtnMoreTitle(int titleResId) {
        ViewCommand<TelvaTixView> command = new SetMoreButtonTitleCommand(titleResId);
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (TelvaTixView view : views) {
                view.setBtnMoreTitle(titleResId);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void calculateContainerStatusHeight() {
        ViewCommand<TelvaTixView> command = new CalculateContainerStatusHeightCommand();
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (TelvaTixView view : views) {
                view.calculateContainerStatusHeight();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void handleRequestError(String message) {
        ViewCommand<TelvaTixView> command = new RequestErrorCommand(message);
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (TelvaTixView view : views) {
                view.handleRequestError(message);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void handleRetry() {
        ViewCommand<TelvaTixView> command = new RetryCommand();
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (TelvaTixView view : views) {
                view.handleRetry();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showLoader() {
        ViewCommand<TelvaTixView> command = new ShowLoaderCommand();
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (TelvaTixView view : views) {
                view.showLoader();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * The int named rotation is forwarded to setRotation on each view and kept in the command for
     * replay.
     */
    @Override
    public void setRotation(int rotation) {
        ViewCommand<TelvaTixView> command = new SetRotationCommand(rotation);
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (TelvaTixView view : views) {
                view.setRotation(rotation);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showDialogDocumentSigned(String message) {
        ViewCommand<TelvaTixView> command = new ShowDialogDocumentSignedCommand(message);
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (TelvaTixView view : views) {
                view.showDialogDocumentSigned(message);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * The phone string goes to openScreenPhoneConfirmation on every view. The command stores the same reference.
     */
    @Override
    public void openScreenPhoneConfirmation(String phone) {
        ViewCommand<TelvaTixView> command = new OpenPhoneConfirmationCommand(phone);
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (TelvaTixView view : views) {
                view.openScreenPhoneConfirmation(phone);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showMessageDownloadCompleted() {
        ViewCommand<TelvaTixView> command = new ShowDownloadCompletedCommand();
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (TelvaTixView view : views) {
                view.showMessageDownloadCompleted();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void expandAnimated(int position) {
        ViewCommand<TelvaTixView> command = new ExpandAnimatedCommand(position);
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (TelvaTixView view : views) {
                view.expandAnimated(position);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void setButtonSignHelperText(String text) {
        ViewCommand<TelvaTixView> command = new SetButtonSignHelperTextCommand(text);
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (TelvaTixView view : views) {
                view.setButtonSignHelperText(text);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideContainerSign() {
        ViewCommand<TelvaTixView> command = new HideContainerSignCommand();
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (TelvaTixView view : views) {
                view.hideContainerSign();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void setCollapsed() {
        ViewCommand<TelvaTixView> command = new SetCollapsedCommand();
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (TelvaTixView view : views) {
                view.setCollapsed();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * position is sent to collapseAnimated directly and stored in the command, so a later apply(view) uses the
     * same value.
     */
    @Override
    public void collapseAnimated(int position) {
        ViewCommand<TelvaTixView> command = new CollapseAnimatedCommand(position);
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (TelvaTixView view : views) {
                view.collapseAnimated(position);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideLoader() {
        ViewCommand<TelvaTixView> command = new HideLoaderCommand();
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (TelvaTixView view : views) {
                view.hideLoader();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * document and attachments reach every view and the command as the same references. Changes
     * made after this call are visible on replay.
     */
    @Override
    public void showDocumentInfo(PartnershipProgramAccountingDocument document, List<PartnershipDocumentItem> attachments) {
        ViewCommand<TelvaTixView> command = new ShowDocumentInfoCommand(document, attachments);
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (TelvaTixView view : views) {
                view.showDocumentInfo(document, attachments);
            }
            viewCommands.afterApply(command);
        }
    }
}
