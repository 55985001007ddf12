package app.views;

import java.io.File;

/**
 * Adds the attach-logs dialog, download options, message and feedback-screen calls on top of MessageView.
 */
public interface DocumentsView extends MessageView {
    void showAttachLogsDialog();

    void openDownloadOptionsScreen();

    void showErrorMessage(String message);

    void openScreenFeedback(File logFile);
}
