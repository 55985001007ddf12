/*
 * Adds one call, showDownloadOptions, to what MessageView declares.
 */
package app.views;

public interface DownloadOptionsView extends MessageView {
    void showDownloadOptions();
}
