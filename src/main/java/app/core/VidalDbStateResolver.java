/*
 * Works out the state of the locally stored database from saved settings, the saved download
 * record and whether the download service is running. getState first uses a stored folder and file
 * name. The file must exist, open read-only and report a non-zero schema version, and the stored
 * version must be at least 3. Without a stored folder and file name, it reads the download record.
 * If a download or unzip step is recorded while the service is not running, it rewrites the record
 * as failed and reports NOT_EXIST. Each NOT_EXIST result is logged through settings.writeLog.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import java.io.File;

import app.repository.VidalDbStorage;
import app.repository.VidalDownloadRepository;
import ru.torlenia.models.vidal.DatabaseDownload;
import ru.torlenia.models.vidal.DatabaseFileInfo;
import ru.torlenia.models.vidal.VidalDbState;
import ru.torlenia.models.vidal.VidalDownloadState;
import ru.torlenia.services.VidalDownloadService;

public class VidalDbStateResolver {

    /**
     * settings supplies the folder path, file info, version and log. downloadRepository holds the
     * download record that getState may rewrite.
     */
    private final VidalDbStorage settings;
    private final VidalDownloadRepository downloadRepository;

    public VidalDbStateResolver(VidalDbStorage settings, VidalDownloadRepository downloadRepository) {
        this.settings = settings;
        this.downloadRepository = downloadRepository;
    }

    /**
     * A SQLiteException while opening or querying, such as a corrupt file, counts as invalid.
     */
    private boolean isDatabaseValid(String path) {
        try {
            SQLiteDatabase checkDb = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
            // Проверяем открыта ли БД вообще
            if (checkDb != null && !checkDb.isOpen()) {
                return false;
            }
            boolean exist = hasSchemaVersion(checkDb);
            checkDb.close();
            return exist;
        }
        catch (SQLiteException e) {
            return false;
        }
    }

    public VidalDbState getState() {
        String dbPath = settings.getDbFolderPath();

        DatabaseFileInfo databaseFileInfo = settings.getDbFileInfo();

        // Both a non-empty folder path and file info are needed to inspect the file; if either is
        // missing, the download record decides.
        if (!TextUtils.isEmpty(dbPath) && databaseFileInfo != null) {
            File dbFile = new File(dbPath, databaseFileInfo.getDbFileName());

            if (!dbFile.exists()) {
                settings.writeLog("NOT_EXIST: !dbFile.exists()");
                return VidalDbState.NOT_EXIST;
            }

            String dbFullPath = dbPath + "/" + databaseFileInfo.getDbFileName();

            if (!isDatabaseValid(dbFullPath)) {
                settings.writeLog("NOT_EXIST: checkDataBase(..) returned falsedbFullPath: " + dbFullPath);
                return VidalDbState.NOT_EXIST;
            }

            // A file that passes the checks is still rejected by stored version: 2 gives
            // INCOMPATIBLE, 3 or more gives READY.
            if (settings.getDbVersion().getVersion() < 3) {
                return VidalDbState.INCOMPATIBLE;
            }

            return VidalDbState.READY;
        }

        DatabaseDownload databaseDownload = downloadRepository.getDatabaseDownload();
        if (databaseDownload == null) {
            settings.writeLog("NOT_EXIST: databaseDownload == null");
            return VidalDbState.NOT_EXIST;
        }
        VidalDownloadState downloaderState = databaseDownload.getDownloadState();

        boolean isDownLoadServiceRunning = VidalDownloadService.isRunning();

        // Исправляем вид загрузки только если сервис загрузки не запущен, иначе считаем, что база продолжает загружаться
        if ((((downloaderState == VidalDownloadState.FILE_DOWNLOAD_STARTED)
                || (downloaderState == VidalDownloadState.FILE_DOWNLOADED)) && !isDownLoadServiceRunning)) {
            // Persisting the error means the next call matches none of the branches below and ends
            // in the final else as NOT_EXIST.
            databaseDownload.setDownloadState(VidalDownloadState.FILE_DOWNLOADING_ERROR);
            downloadRepository.saveDatabaseDownload(databaseDownload);
            settings.writeLog("NOT_EXIST: downloaderState: " + downloaderState + " isDownLoadServiceRunning: " + isDownLoadServiceRunning);
            return VidalDbState.NOT_EXIST;
        }
        else if ((((downloaderState == VidalDownloadState.FILE_UNZIP_STARTED)
                || (downloaderState == VidalDownloadState.FILE_UNZIPPED))) && !isDownLoadServiceRunning) {
            // Если база не загружена, а сервис загрузки не запущен, занчит произошла ошибка загрузки
            databaseDownload.setDownloadState(VidalDownloadState.FILE_UNZIP_ERROR);
            downloadRepository.saveDatabaseDownload(databaseDownload);
            settings.writeLog("NOT_EXIST: downloaderState: " + downloaderState + " isDownLoadServiceRunning: " + isDownLoadServiceRunning);
            return VidalDbState.NOT_EXIST;
        }
        else if ((downloaderState == VidalDownloadState.FILE_DOWNLOAD_STARTED)
                || (downloaderState == VidalDownloadState.FILE_DOWNLOADED)) {
            return VidalDbState.DOWNLOADING;
        }
        else if ((downloaderState == VidalDownloadState.FILE_UNZIP_STARTED)
                || (downloaderState == VidalDownloadState.FILE_UNZIPPED)) {
            return VidalDbState.UNZIPPING;
        }
        else {
            // Covers every other recorded state, including the error states written above.
            settings.writeLog("NOT_EXIST: dbPath: " + dbPath + "databaseFileInfo is null: " + (databaseFileInfo == null));
            return VidalDbState.NOT_EXIST;
        }
    }

    public DatabaseDownload getDatabaseDownload() {
        return downloadRepository.getDatabaseDownload();
    }

    public boolean hasSchemaVersion(SQLiteDatabase sqLiteDatabase) {
        Cursor cursor = null;
        try {

            if (null == sqLiteDatabase || !sqLiteDatabase.isOpen()) {
                throw new IllegalStateException("database is closed");
            }

            final String sql = "pragma schema_version"; // this query does not depend on any table

            cursor = sqLiteDatabase.rawQuery(sql, null);
            if (null == cursor || !cursor.moveToFirst()) {
                return false;
            }
            final int version = cursor.getInt(0);
            return version > 0;
        }
        finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }
}
