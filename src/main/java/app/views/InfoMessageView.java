/*
 * Adds one call to ErrorLoaderView: showing an info message string.
 */
package app.views;

public interface InfoMessageView extends ErrorLoaderView {
    void showInfoMessage(String message);
}
