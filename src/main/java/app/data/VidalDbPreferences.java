/*
 * Persists metadata for the local "vidal" database in the default shared preferences: folder path,
 * installed version, server version, file info and the path of a log file. An update is due when
 * the stored installed version is below the stored server version, and both default to 0. The log
 * file is created on the first request for its path and that path is remembered. deleteDb removes
 * the database file when its location is known, then deletes the log and clears the metadata keys.
 */
package app.data;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.File;

import app.repository.PreferencesProvider;
import app.repository.PreferencesStorage;
import app.repository.VidalDbStorage;

import ru.torlenia.models.vidal.DatabaseFileInfo;
import ru.torlenia.models.vidal.DbVersion;

import app.core.FileUtils;

public class VidalDbPreferences extends PreferencesStorage implements VidalDbStorage {
    private static final String TAG = VidalDbPreferences.class.getSimpleName();

    private static VidalDbPreferences instance;

    private final String dbName = "vidal";

    private FileUtils fileManager;

    public VidalDbPreferences(SharedPreferences preferences) {
        super(preferences, new Gson());
        fileManager = new FileUtils(ru.torlenia.DoctorsHandbookApplication.getInstance());
    }

    /**
     * Double-checked locking builds the shared instance once from the default preferences; the
     * constructor is also public, so other instances can exist.
     */
    public static VidalDbPreferences getInstance() {
        if (instance == null) {
            synchronized (VidalDbPreferences.class) {
                if (instance == null) {
                    instance = new VidalDbPreferences(PreferencesProvider.getDefaultPreferences());
                }
            }
        }

        return instance;
    }

    public int getServerVersion() {
        return getPreferences().getInt("KEY_VIDAL_DB_SERVER_VERSION", 0);
    }

    @Override
    public void clearDbInfo() {
        // The log path key is not part of this removal; deleteLogFile clears it.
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
    public void setDbFileInfo(DatabaseFileInfo fileInfo) {
        putObject("KEY_VIDAL_DB_FILE_INFO", fileInfo);
    }

    @Override
    public void setDbVersion(int version) {
        getPreferences().edit().putInt("KEY_VIDAL_DB_VERSION", version).apply();
    }

    @Override
    public void writeToLog(String htmlMessage) {
        // getLogFilePath creates and records the log file on the first write.
        fileManager.appendToFile(getLogFilePath(), htmlMessage);
    }

    @Override
    public void setServerVersion(int version) {
        getPreferences().edit().putInt("KEY_VIDAL_DB_SERVER_VERSION", version).apply();
    }

    @Override
    public DbVersion getDbVersion() {
        int version = getPreferences().getInt("KEY_VIDAL_DB_VERSION", 0);

        // Reports version 0 when nothing was stored.
        return new DbVersion("vidal", version);
    }

    @Override
    public void deleteDb() {
        String folderPath = getDbFolderPath();
        DatabaseFileInfo fileInfo = getDbFileInfo();
        // The file is deleted only when both the folder path and the file info are present; the
        // full path is the folder joined with the stored file name.
        if (!TextUtils.isEmpty(folderPath) && fileInfo != null) {
            String file = new File(folderPath, fileInfo.getDbFileName()).getAbsolutePath();
            if (FileUtils.deleteFile(file)) {
                Logger.t(TAG).d("DB deleted successfully");
            } else {
                Logger.t(TAG).d("Failed to delete DB");
            }
        }
        // The log and the metadata are cleared even when the file step was skipped or failed.
        deleteLogFile();
        clearDbInfo();
    }

    @Override
    public void setDbFolderPath(String path) {
        getPreferences().edit().putString("KEY_VIDAL_DB_FOLDER_PATH", path).apply();
    }

    @Override
    public DatabaseFileInfo getDbFileInfo() {
        DatabaseFileInfo object = getObject("KEY_VIDAL_DB_FILE_INFO", DatabaseFileInfo.class);
        // A missing record is reported to Crashlytics as a non-fatal exception carrying every
        // stored preference entry, and null is still returned.
        if (object == null) {
            FirebaseCrashlytics.getInstance().recordException(new Exception(getPreferences().getAll().toString()));
        }
        return object;
    }

    @Override
    public boolean hasLogFile() {
        // Checks only that a path was recorded, not that the file still exists.
        return getPreferences().getString("KEY_VIDAL_LOG_FILE_PATH", null) != null;
    }

    @Override
    public String getLogFilePath() {
        String logFileName = getPreferences().getString("KEY_VIDAL_LOG_FILE_PATH", null);
        // The first call creates the file and stores its path, and later calls reuse it.
        return logFileName != null ? logFileName : createLogFile();
    }

    @Override
    public boolean isDbOutdated() {
        // With installed 3 and server 5 the result is true; when neither was ever set, 0 < 0 gives
        // false.
        return getDbVersion().getVersion() < getServerVersion();
    }

    private String createLogFile() {
        File file = fileManager.createFile("VIDAL_LOGS", "txt");

        // Nothing is stored on failure, so the next call to getLogFilePath tries to create the
        // file again.
        if (file == null) {
            return null;
        }

        String path = file.getPath();
        getPreferences().edit().putString("KEY_VIDAL_LOG_FILE_PATH", path).apply();
        return path;
    }

    private void deleteLogFile() {
        String path = getPreferences().getString("KEY_VIDAL_LOG_FILE_PATH", null);
        FileUtils.deleteFile(path);
        // The key is removed whatever the delete call returned.
        getPreferences().edit().remove("KEY_VIDAL_LOG_FILE_PATH").apply();
    }
}
