package app.views;

import java.io.File;

/**
 * Adds error text, document and placeholder calls on top of those from ErrorLoaderView.
 */
public interface FeedbackView extends ErrorLoaderView {

    void showErrorMessage(String message);

    void openFeedback(File file);

    void showAttachLogs();

    void openDownloadOptions();
}
