package app.repository;

import ru.torlenia.models.vidal.DatabaseFileInfo;
import ru.torlenia.models.vidal.DbVersion;

/**
 * Location, versions and file info of the downloaded drug database, plus its log file.
 */
public interface VidalDbStorage {

    void setDbFolderPath(String path);

    void setDbVersion(int version);

    void setServerVersion(int version);

    void setDbFileInfo(DatabaseFileInfo fileInfo);

    void clearDbInfo();

    String getDbFolderPath();

    DbVersion getDbVersion();

    boolean isDbOutdated();

    void deleteDb();

    DatabaseFileInfo getDbFileInfo();

    boolean hasLogFile();

    void writeLog(String line);

    String getLogFilePath();
}
