/*
 * Tracks the locally installed drug database in the default shared preferences: folder path,
 * installed and server versions, and file info stored through Gson. It also remembers the path of
 * a log file. isDbOutdated compares the installed version with the server version. deleteDb
 * removes the database file found from the stored folder and file name, then the log file, then
 * all database keys. The log file is created on first use by getLogFilePath or writeLog, and its
 * path is kept for reuse.
 */
package data;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.File;

import app.core.FileUtils;
import android.preference.PreferenceManager;
import app.repository.PreferenceStorage;
import app.repository.VidalDbStorage;

import ru.torlenia.DoctorsHandbookApplication;
import ru.torlenia.models.vidal.DatabaseFileInfo;
import ru.torlenia.models.vidal.DbVersion;

public class VidalStorage extends PreferenceStorage implements VidalDbStorage {

    private static final String TAG = "i";

    private static VidalStorage instance;
    /**
     * The first check is done without the lock and a second one inside it, so the lock is taken
     * only while the instance is still missing.
     */
    public static VidalStorage getInstance() {
        if (instance == null) {
            synchronized (VidalStorage.class) {
                if (instance == null) {
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(DoctorsHandbookApplication.getInstance());
                    instance = new VidalStorage(preferences);
                }
            }
        }

        return instance;
    }

    /**
     * Used as the name in every DbVersion this class returns.
     */
    private final String dbName = "vidal";
    private FileUtils fileManager;


    /**
     * The constructor is public, so instances backed by other preferences can exist besides the
     * one from getInstance.
     */
    public VidalStorage(SharedPreferences preferences) {
        super(preferences, new Gson());
        fileManager = new FileUtils(DoctorsHandbookApplication.getInstance());
    }


    @Override
    public void setDbFolderPath(String path) {
        getPreferences().edit()
                .putString("KEY_VIDAL_DB_FOLDER_PATH", path)
                .apply();
    }


    @Override
    public void setDbVersion(int version) {
        getPreferences().edit()
                .putInt("KEY_VIDAL_DB_VERSION", version)
                .apply();
    }


    @Override
    public void setServerVersion(int version) {
        getPreferences().edit()
                .putInt("KEY_VIDAL_DB_SERVER_VERSION", version)
                .apply();
    }


    @Override
    public void setDbFileInfo(DatabaseFileInfo fileInfo) {
        putValue("KEY_VIDAL_DB_FILE_INFO", fileInfo);
    }


    /**
     * Returns 0 when no server version was ever stored.
     */
    public int getServerVersion() {
        return getPreferences().getInt("KEY_VIDAL_DB_SERVER_VERSION", 0);
    }


    /**
     * The log file path key is left alone; deleteDb clears it separately.
     */
    @Override
    public void clearDbInfo() {
        getPreferences().edit()
                .remove("KEY_VIDAL_DB_FOLDER_PATH")
                .remove("KEY_VIDAL_DB_VERSION")
                .remove("KEY_VIDAL_DB_SERVER_VERSION")
                .remove("KEY_VIDAL_DB_FILE_INFO")
                .apply();
    }


    @Override
    public String getDbFolderPath() {
        return getPreferences().getString("KEY_VIDAL_DB_FOLDER_PATH", null);
    }


    @Override
    public DbVersion getDbVersion() {
        // An unset installed version reads as 0. So with a stored server version of 3, a missing
        // database counts as outdated.
        int version = getPreferences().getInt("KEY_VIDAL_DB_VERSION", 0);
        return new DbVersion(dbName, version);
    }


    @Override
    public boolean isDbOutdated() {
        DbVersion dbVersion = getDbVersion();
        int serverVesrion = getServerVersion();

        // For example, installed 2 and server 3 give true, while both unset (0 and 0) give false.
        return dbVersion.getVersion() < serverVesrion;
    }


    @Override
    public void deleteDb() {
        String folderPath = getDbFolderPath();
        // getDbFileInfo reports a missing record to Crashlytics, so deleting with no file info
        // also sends a report.
        DatabaseFileInfo fileInfo = getDbFileInfo();

        // Without a folder path or file info, no file is touched, but the keys below are still
        // cleared.
        if (!TextUtils.isEmpty(folderPath) && fileInfo != null) {
            File dbFile = new File(folderPath, fileInfo.getDbFileName());
            if (FileUtils.deleteFile(dbFile.getAbsolutePath())) {
                Logger.t(TAG).d("DB deleted successfully");
            } else {
                Logger.t(TAG).d("Failed to delete DB");
            }
        }

        // The file is deleted before the keys are cleared, because its path and name are read from
        // those keys.
        clearLogFile();
        clearDbInfo();
    }


    @Override
    public DatabaseFileInfo getDbFileInfo() {
        DatabaseFileInfo value = getValue("KEY_VIDAL_DB_FILE_INFO", DatabaseFileInfo.class);
        if (value == null) {
            // The exception message carries the full contents of this preferences file, as a
            // snapshot for the report.
            Exception exception = new Exception(getPreferences().getAll().toString());
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
        return value;
    }


    @Override
    public boolean hasLogFile() {
        // Only checks that a path is stored, not that the file exists.
        String filePath = getPreferences().getString("KEY_VIDAL_LOG_FILE_PATH", null);
        return filePath != null;
    }


    @Override
    public void writeLog(String line) {
        String filePath = getLogFilePath();
        fileManager.appendToFile(filePath, line);
    }


    @Override
    public String getLogFilePath() {
        String filePath = getPreferences().getString("KEY_VIDAL_LOG_FILE_PATH", null);
        // Creates the file on first use; if that fails the result is null, and writeLog passes
        // that null on.
        if (filePath == null) {
            filePath = createLogFile();
        }

        return filePath;
    }


    private String createLogFile() {
        File file = fileManager.createFile("VIDAL_LOGS", "txt");
        if (file == null) {
            return null;
        }

        // The path is saved so that later calls append to the same file instead of creating new
        // ones.
        String filePath = file.getPath();

        getPreferences().edit()
                .putString("KEY_VIDAL_LOG_FILE_PATH", filePath)
                .apply();

        return filePath;
    }


    private void clearLogFile() {
        String filePath = getPreferences().getString("KEY_VIDAL_LOG_FILE_PATH", null);
        FileUtils.deleteFile(filePath);

        // Removing the key makes the next getLogFilePath create a fresh file.
        getPreferences().edit()
                .remove("KEY_VIDAL_LOG_FILE_PATH")
                .apply();
    }
}
