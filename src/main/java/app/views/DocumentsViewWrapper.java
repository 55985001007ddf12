/*
 * Turns each DocumentsView call into a command object held by viewCommands, so the call reaches
 * the views attached now and can also be replayed to views that attach later. The four public
 * methods share one shape, and each nested command's apply(view) calls back the method that built
 * it with the stored argument. views and viewCommands are inherited, and the wrapper keeps no
 * state of its own.
 */
package app.views;

import java.io.File;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Wraps DocumentsView calls. Each call becomes a command that goes to viewCommands.beforeApply, then to every view in
 * b, and then to viewCommands.afterApply only when views is non-null and non-empty.
 */
public class DocumentsViewWrapper extends MessageViewState<DocumentsView> implements DocumentsView {

    @Override
    public void showErrorMessage(String message) {
        // The command is built and handed to beforeApply before views is checked, so it is
        // recorded even when no view is attached.
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(
                message);
        viewCommands.beforeApply(command);
        // With no views, afterApply is skipped, so the command stays as beforeApply left it until
        // a view attaches.
        if (views != null && !views.isEmpty()) {
            for (DocumentsView view : views) {
                view.showErrorMessage(message);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void openScreenFeedback(File file) {
        // Each view in the loop receives the same File reference; null is not checked and reaches
        // the views as is.
        OpenScreenFeedbackCommand command = new OpenScreenFeedbackCommand(
                file);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (DocumentsView view : views) {
                view.openScreenFeedback(file);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showAttachLogsDialog() {
        ShowAttachLogsDialogCommand command = new ShowAttachLogsDialogCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (DocumentsView view : views) {
                view.showAttachLogsDialog();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void openDownloadOptionsScreen() {
        OpenDownloadOptionsScreenCommand command = new OpenDownloadOptionsScreenCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (DocumentsView view : views) {
                view.openDownloadOptionsScreen();
            }
            viewCommands.afterApply(command);
        }
    }

    public class OpenDownloadOptionsScreenCommand extends ViewCommand<DocumentsView> {

        OpenDownloadOptionsScreenCommand() {
            // OpenScreenFeedbackCommand passes OneExecutionStateStrategy. The other three commands here, this one
            // included, pass AddToEndSingleStrategy.
            super("openDownloadOptionsScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DocumentsView view) {
            view.openDownloadOptionsScreen();
        }
    }

    public class OpenScreenFeedbackCommand extends ViewCommand<DocumentsView> {

        /**
         * The File reference is stored as given and reused on every replay.
         */
        public final File file;

        OpenScreenFeedbackCommand(File file) {
            // With OneExecutionStateStrategy, afterApply drops this command once it has been
            // applied, so a view attaching later does not open the feedback screen again.
            super("openScreenFeedback", OneExecutionStateStrategy.class);
            this.file = file;
        }

        @Override
        public void apply(DocumentsView view) {
            view.openScreenFeedback(file);
        }
    }

    public class ShowAttachLogsDialogCommand extends ViewCommand<DocumentsView> {

        ShowAttachLogsDialogCommand() {
            super("showAttachLogsDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DocumentsView view) {
            view.showAttachLogsDialog();
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<DocumentsView> {

        public final String message;

        ShowErrorMessageCommand(String message) {
            // The message is held in a final field, so a replay shows the text given to the call
            // that built the command.
            super("showErrorMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DocumentsView view) {
            view.showErrorMessage(message);
        }
    }
}
