/*
 * Declares calls for download status messages and for opening contact us.
 */
package app.views;

public interface CountdownView extends MessageView {

    void showMessageDownloaded(long fileId);

    void showMessageDownloading();

    void openContactUs();
}
