package app.views;

import java.io.File;

/**
 * Wraps DocumentsView calls. Each call becomes a command that goes to a.b, then to every view in
 * b, and then to a.a only when b is non-null and non-empty.
 */
public class FeedbackViewWrapper extends s1.a_2<DocumentsView> implements DocumentsView {

    @Override
    public void showErrorMessage(String message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(
                message);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (DocumentsView view : b) {
                view.showErrorMessage(message);
            }
            a.a(command);
        }
    }

    @Override
    public void showDocument(File file) {
        OpenScreenFeedbackCommand command = new OpenScreenFeedbackCommand(
                file);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (DocumentsView view : b) {
                view.showDocument(file);
            }
            a.a(command);
        }
    }

    @Override
    public void showPlaceholder() {
        // Command class names here do not follow the methods they replay.
        // ShowAttachLogsDialogCommand replays showPlaceholder, and
        // OpenDownloadOptionsScreenCommand replays hidePlaceholder.
        ShowAttachLogsDialogCommand command = new ShowAttachLogsDialogCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (DocumentsView view : b) {
                view.showPlaceholder();
            }
            a.a(command);
        }
    }

    @Override
    public void hidePlaceholder() {
        OpenDownloadOptionsScreenCommand command = new OpenDownloadOptionsScreenCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (DocumentsView view : b) {
                view.hidePlaceholder();
            }
            a.a(command);
        }
    }

    public class OpenDownloadOptionsScreenCommand extends s1.b_2<DocumentsView> {

        OpenDownloadOptionsScreenCommand() {
            // This command and OpenScreenFeedbackCommand pass t1.c_2. The other two commands here
            // pass t1.a_2.
            super("openDownloadOptionsScreen", t1.c_2.class);
        }

        @Override
        public void a(DocumentsView view) {
            view.hidePlaceholder();
        }
    }

    public class OpenScreenFeedbackCommand extends s1.b_2<DocumentsView> {

        /**
         * The File reference is stored as given and reused on every replay.
         */
        public final File file;

        OpenScreenFeedbackCommand(File file) {
            super("openScreenFeedback", t1.c_2.class);
            this.file = file;
        }

        @Override
        public void a(DocumentsView view) {
            view.showDocument(file);
        }
    }

    public class ShowAttachLogsDialogCommand extends s1.b_2<DocumentsView> {

        ShowAttachLogsDialogCommand() {
            super("showAttachLogsDialog", t1.a_2.class);
        }

        @Override
        public void a(DocumentsView view) {
            view.showPlaceholder();
        }
    }

    public class ShowErrorMessageCommand extends s1.b_2<DocumentsView> {

        public final String message;

        ShowErrorMessageCommand(String message) {
            super("showErrorMessage", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(DocumentsView view) {
            view.showErrorMessage(message);
        }
    }
}
