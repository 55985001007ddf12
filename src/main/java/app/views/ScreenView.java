/*
 * Adds closing with a document name and path, and opening a url.
 */
package app.views;

public interface ScreenView extends ErrorLoaderView {
    void closeScreenWithParams(String documentName, String documentPath);

    void showWebView(String url);
}
