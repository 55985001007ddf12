/*
 * Declares a download-progress screen for a database file. It covers starting, progress, unzip and
 * unknown errors, unarchiving text, cancelling, and moving to search, close or no-internet.
 */
package app.views;

import ru.torlenia.models.vidal.DatabaseFileInfo;

public interface VidalDownloadProgressView extends ErrorLoaderView {

    void startDownload(String fileName, int version, DatabaseFileInfo databaseFileInfo, String url);

    void setProgress(int percent, long downloaded, long total);

    void showUnzipError(String message);

    void showUnknownError(String message);

    void setTextUnarchivingStarted();

    void cancelDownloading();

    void openVidalSearch();

    void closeVidal();

    void openNoInternet();
}
