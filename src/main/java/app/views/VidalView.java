/*
 * Declares the calls a presenter makes on top of MessageView: details, download options, search,
 * an incompatibility notice and download progress.
 */
package app.views;

import javax.annotation.Nullable;

import app.core.AnalyticsHelper;
import ru.torlenia.models.vidal.DatabaseFileInfo;

public interface VidalView extends MessageView {
    void openVidalDetails(boolean isAnnotations, int databaseId, AnalyticsHelper.FromType fromType);
    void showDownloadOptions(boolean onDownloadClicked);
    /**
     * queryText and searchHint may be null, so implementations must accept null for both.
     */
    void showVidalSearch(boolean isOpenSearch, @Nullable String queryText, @Nullable String searchHint);
    void showIncompatibleVidalDb();
    void showDownloadProgress(String title, DatabaseFileInfo resultFileInfo, String oldVersion, int fileSize);
}
