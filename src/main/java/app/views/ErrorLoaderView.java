/*
 * Adds loader, request-error, no-connection and retry callbacks to MessageView.
 */
package app.views;

public interface ErrorLoaderView extends MessageView {

    void handleNoConnection(String message);

    void showLoader();

    void hideLoader();

    void handleRequestError(String message);

    void handleRetry();
}
