package app.repository;

import ru.torlenia.models.vidal.DatabaseDownload;

/**
 * Keeps the record of the current drug database download.
 */
public interface VidalDownloadRepository {

    DatabaseDownload getDatabaseDownload();

    void saveDatabaseDownload(DatabaseDownload databaseDownload);
}
