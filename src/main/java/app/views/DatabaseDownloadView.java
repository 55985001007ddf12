/*
 * Declares the calls a database download screen receives. They cover empty and content views, the
 * download button, storage permission prompts, download options and opening the progress screen.
 * DatabaseDownloadDispatcher implements every one of them.
 */
package app.views;

import java.util.List;

import optionitems.DatabaseFileItem;
import ru.torlenia.models.vidal.DatabaseFileInfo;

public interface DatabaseDownloadView extends ErrorLoaderView {
    void showEmptyView();

    void openScreenVidalDownloadProgress(String dbId, DatabaseFileInfo fileInfo, String checksum, int variant);

    void showFragmentNotEnoughSpace();

    void enableDownloadButton();

    void showNoExternalStoragePermissionMessage(boolean showRationale);

    void requestExternalStoragePermission();

    void disableDownloadButton();

    void hideEmptyView();

    void showDatabaseDownloadOptions(List<DatabaseFileItem> options);

    void showNoDownloadVariantSelectedError();

    void showContentView();

    void hideContentView();
}
