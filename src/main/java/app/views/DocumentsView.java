package app.views;

import java.io.File;

/**
 * Adds placeholder, message and PDF display calls on top of MessageView.
 */
public interface DocumentsView extends MessageView {
    void showPlaceholder();

    void hidePlaceholder();

    void showErrorMessage(String message);

    void showDocument(File pdfFile);
}
