/*
 * Downloads a database file over HTTP into a chosen directory, unzips it when it is not of the
 * plain db type, and keeps a persisted download record, local broadcasts and notifications in step
 * with each state. The static startDownload and stopDownload methods send this service intents
 * with command type 1 or 2. For type 1, onStartCommand goes foreground once, saves a new record
 * and runs a DownloadTask on its own thread. For type 2 it sends a local cancel broadcast, which
 * the running task receives and turns into a flag that its read loop checks. When the task ends,
 * for any outcome, it takes the service out of the foreground and stops it.
 */
package ru.torlenia.services;

import app.core.FileUtils;
import app.core.Unzipper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.orhanobut.logger.Logger;

import data.DatabaseDownloadStorage;
import data.VidalStorage;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import app.repository.VidalDownloadRepository;
import app.repository.VidalDbStorage;

import ru.torlenia.R;
import ru.torlenia.fcm.PushPendingIntentFactory;
import ru.torlenia.models.vidal.DatabaseDownload;
import ru.torlenia.models.vidal.DatabaseFileInfo;
import ru.torlenia.models.vidal.DatabaseFileType;
import ru.torlenia.models.vidal.VidalDownloadState;

public class VidalDownloadService extends Service {

    public static final String TAG = "VidalDownloadService";

    private FileUtils fileManager;
    private NotificationManager notificationManager;
    private LocalBroadcastManager broadcastManager;
    private VidalDownloadRepository downloadRepository;
    private VidalDbStorage dbStore;
    private DatabaseDownload currentDownload;
    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null exactly while the service
     * exists; startDownload reads it to decide whether a request must be dropped.
     */
    private static VidalDownloadService instance;
    /**
     * Makes startForegroundNotification run at most once for the life of this service object.
     */
    private boolean isForeground = false;

    /**
     * The service is not stopped directly here: onStartCommand turns command 2 into a local cancel
     * broadcast, and the running task then finishes, cleans up and stops the service.
     */
    public static void stopDownload(Context context) {
        Intent serviceIntent = new Intent(context, VidalDownloadService.class);
        serviceIntent.putExtra("EXTRA_COMMAND_TYPE", 2);
        context.startService(serviceIntent);
    }

    public static void startDownload(Context context, String dbId, int dbVersion, DatabaseFileInfo dbFileInfo, String destPath) {
        // A request is silently ignored only when the service exists and currentDownload is
        // non-null; updateDownload sets that field and onDownloadReady sets it back to null.
        if (isRunning()) {
            if (instance.hasCurrentDownload()) {
                return;
            }
        }

        Intent serviceIntent = new Intent(context, VidalDownloadService.class);
        serviceIntent.putExtra("EXTRA_COMMAND_TYPE", 1);
        serviceIntent.putExtra("download_db_id", dbId);
        serviceIntent.putExtra("download_db_version", dbVersion);
        serviceIntent.putExtra("download_dest_path", destPath);
        serviceIntent.putExtra("download_db_file_info", dbFileInfo);
        // From API 26 the service is started with startForegroundService, and onStartCommand calls
        // startForeground for command 1 to meet that start's requirement.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
    }

    public static boolean isRunning() {
        return instance != null;
    }

    private void sendCancelBroadcast() {
        Intent broadcast = new Intent("ACTION_DOWNLOAD_CANCEL_BY_USER");
        broadcastManager.sendBroadcast(broadcast);
    }

    /**
     * The download task calls this on each state change, so the stored record and currentDownload
     * always hold the same object.
     */
    private void updateDownload(DatabaseDownload databaseDownload) {
        downloadRepository.saveDatabaseDownload(databaseDownload);
        currentDownload = databaseDownload;
    }

    /**
     * totalSize comes from getContentLength, which is -1 when the server sends no length; it is
     * passed on unchanged.
     */
    private void sendProgress(int downloadedSize, int totalSize) {
        Intent intent = new Intent("ACTION_VIDAL_DOWNLOADING_PROGRESS_CHANGED");
        intent.putExtra("EXTRA_DOWNLOADED_SIZE", downloadedSize);
        intent.putExtra("EXTRA_TOTAL_SIZE", totalSize);
        broadcastManager.sendBroadcast(intent);
    }

    private void sendState(VidalDownloadState downloadState, String errorMessage) {
        Intent intent = new Intent("ACTION_VIDAL_DOWNLOADING_STATE_CHANGED");
        intent.putExtra("EXTRA_VIDAL_DOWNLOAD_STATE", downloadState);
        if (errorMessage != null) {
            intent.putExtra("EXTRA_ERROR_MESSAGE", errorMessage);
        }
        broadcastManager.sendBroadcast(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        broadcastManager = LocalBroadcastManager.getInstance(this);
        dbStore = VidalStorage.getInstance();
        downloadRepository = DatabaseDownloadStorage.getInstance(getApplicationContext());
        fileManager = new FileUtils(this);
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing extra yields -1, which falls to the last branch and stops the service.
        int commandType = intent.getIntExtra("EXTRA_COMMAND_TYPE", -1);
        Logger.t(TAG).d("onStartCommand with type" + commandType);
        if (commandType == 1) {
            // enqueue download
            if (!isForeground) {
                isForeground = true;
                startForegroundNotification();
            }
            String dbId = intent.getStringExtra("download_db_id");
            int dbVersion = intent.getIntExtra("download_db_version", -1);
            String destPath = intent.getStringExtra("download_dest_path");
            DatabaseFileInfo dbFileInfo = (DatabaseFileInfo) intent.getSerializableExtra("download_db_file_info");
            enqueueDownload(dbId, dbVersion, dbFileInfo, destPath);
        } else if (commandType == 2) {
            // cancel download
            sendCancelBroadcast();
        } else {
            stopForegroundService();
        }
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service, so
        // an interrupted download is not resumed.
        return START_NOT_STICKY;
    }

    private void showFinishedNotificationBuilder() {
        Intent intent = new Intent();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PushPendingIntentFactory.defaultPendingFlags);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, getString(R.string.notification_channel_downloads_id))
                .setContentTitle(getString(R.string.common_notification_download_finished_title))
                .setContentText(getString(R.string.vidal_download_service_notification_subtitle_db_downloaded))
                .setSmallIcon(R.drawable.ic_app_notification)
                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                .setContentIntent(pendingIntent);
        // Uses an id other than the foreground one (1519), so stopForeground(true) in
        // stopForegroundService does not remove this notification.
        notificationManager.notify(43269, notification.build());
    }

    /**
     * Posts under id 1519, the id passed to startForeground, so it replaces the ongoing
     * notification's content rather than adding a new one; the progress bar stays indeterminate.
     */
    private void showNotification(int textId, boolean addCancelAction) {
        Intent intent = new Intent();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PushPendingIntentFactory.defaultPendingFlags);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, getString(R.string.notification_channel_downloads_id))
                .setContentTitle(getString(textId))
                .setSmallIcon(R.drawable.ic_app_notification)
                .setColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                .setContentIntent(pendingIntent)
                .setProgress(0, 0, true);
        if (addCancelAction) {
            Intent serviceIntent = new Intent(this, VidalDownloadService.class);
            serviceIntent.putExtra("EXTRA_COMMAND_TYPE", 2);
            // The cancel button sends command 2 to this service, the same path stopDownload takes.
            PendingIntent cancelIntent = PendingIntent.getService(this, 0, serviceIntent, PushPendingIntentFactory.defaultPendingFlags);
            notification.addAction(R.drawable.ic_clear_white_24dp, getString(R.string.cancel), cancelIntent);
        }
        notificationManager.notify(1519, notification.build());
    }

    /**
     * Runs the download on a worker thread and is also the receiver for the cancel broadcast;
     * onReceive sets cancelled, and the read loop checks it after each read.
     */
    private class DownloadTask extends BroadcastReceiver implements Runnable {

        private Context context;
        private DatabaseDownload download;
        private String destFile;
        private String destDir;
        private boolean cancelled;

        private DownloadTask(Context context, DatabaseDownload download) {
            this.context = context;
            this.download = download;
            // For example, a selected dir "/x" gives destDir "/x/databases" and destFile
            // "/x/databases/<fileName>".
            this.destDir = download.getSelectedFileDir() + "/databases";
            this.destFile = destDir + "/" + download.getFileName();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                if (intent.getAction().equals("ACTION_DOWNLOAD_CANCEL_BY_USER")) {
                    cancelled = true;
                }
            }
        }

        @Override
        public void run() {
            // The receiver is registered before the download starts so that a cancel sent during
            // the transfer is seen; after the download it is unregistered and the service is
            // stopped, whatever the result.
            LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter("ACTION_DOWNLOAD_CANCEL_BY_USER"));
            performDownload();
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            stopForegroundService();
        }

        private void performDownload() {
            DatabaseFileInfo dbFileInfo = download.getDownloadDBFileInfo();
            logStatus("Vidal Service started download " + dbFileInfo.getDatabaseFileType() + " into " + destDir);
            Logger.t(TAG).d("Start download vidal database: " + dbFileInfo
                    + " into " + destDir);
            // Removes any file left by an earlier attempt before the directory and a fresh file
            // are created.
            FileUtils.deleteFile(destFile);
            if (fileManager.createDirectory(destDir)) {
                logStatus("Path created:\n" + destDir);
                try {
                    FileUtils.createFile(destDir + "/" + download.getFileName());

                    URL url = new URL(dbFileInfo.getLink());
                    URLConnection connection = url.openConnection();
                    // If a read stalls for 30 seconds an exception is thrown, which the catch
                    // below handles as FILE_DOWNLOADING_ERROR.
                    connection.setReadTimeout(30 * 1000);
                    connection.connect();

                    BufferedInputStream in = new BufferedInputStream(connection.getInputStream(), 8192);

                    FileOutputStream outStream = new FileOutputStream(destFile);
                    byte buff[] = new byte[8192];
                    int downloadedSize = 0;
                    int totalSize = connection.getContentLength();

                    // Replaces the foreground notification with one that has a Cancel action.
                    showNotification(R.string.vidal_download_service_notification_text, true);

                    int n;
                    // The cancel flag is checked after each read returns, so the chunk read after
                    // a cancel is not written or reported.
                    while ((n = in.read(buff)) != -1) {
                        if (cancelled) {
                            break;
                        }
                        downloadedSize += n;
                        outStream.write(buff, 0, n);
                        // A progress broadcast goes out for each chunk of up to 8192 bytes.
                        sendProgress(downloadedSize, totalSize);
                    }

                    outStream.flush();
                    outStream.close();

                    in.close();

                    // On cancel the partial file is deleted and dbStore's database info is
                    // cleared, so no half-written file is used.
                    if (cancelled) {
                        setState(VidalDownloadState.CANCELED);
                        FileUtils.deleteFile(destFile);
                        dbStore.clearDbInfo();
                    } else {
                        // Only the db type is used as downloaded; every other type is treated as
                        // an archive and extracted.
                        boolean fileTypeIsDb = dbFileInfo.getDatabaseFileType() == DatabaseFileType.db;
                        if (fileTypeIsDb) {
                            setState(VidalDownloadState.FILE_DOWNLOADED);
                            onDownloadReady();
                        } else {
                            showNotification(R.string.vidal_download_service_notification_text_unzip, false);
                            unzipDatabase(dbFileInfo);
                        }
                    }
                } catch (Exception error) {
                    error.printStackTrace();
                    // The broadcast error text is the exception message, which can be null.
                    updateState(VidalDownloadState.FILE_DOWNLOADING_ERROR, error.getMessage());
                    logStatus("Vidal Service FILE_DOWNLOADING_ERROR stack trace:\n" + Log.getStackTraceString(error));
                    FileUtils.deleteFile(destFile);
                    dbStore.clearDbInfo();
                }
            } else {
                // The directory could not be created, so no file is touched and the state goes
                // straight to the download error.
                String message = "Path not created:\n " + destDir;
                updateState(VidalDownloadState.FILE_DOWNLOADING_ERROR, message);
                dbStore.clearDbInfo();
                logStatus(message);
            }
        }

        private void logStatus(String status) {
            fileManager.appendToFile(dbStore.getLogFilePath(), status);
        }

        /**
         * dbStore is given the file info, version and folder before DOWNLOADED_AND_READY is
         * broadcast, so receivers reading dbStore on that state see the new values. Clearing
         * currentDownload lets a later startDownload go through.
         */
        private void onDownloadReady() {
            dbStore.setDbFileInfo(download.getDownloadDBFileInfo());
            dbStore.setDbVersion(download.getDbVersion());
            dbStore.setDbFolderPath(destDir);
            setState(VidalDownloadState.DOWNLOADED_AND_READY);
            currentDownload = null;
            showFinishedNotificationBuilder();
        }

        private void setState(VidalDownloadState state) {
            updateState(state, null);
        }

        /**
         * Order: set the state on the record, persist it and make it current, broadcast it with
         * the optional message, then append it to the log file.
         */
        private void updateState(VidalDownloadState state, String status) {
            download.setDownloadState(state);
            updateDownload(download);
            sendState(state, status);
            logStatus("Vidal Service download state updated to " + state.name());
        }

        /**
         * The archive in destDir is extracted into destDir itself and then deleted. If extraction
         * fails, the archive and the expected database file are deleted, which removes any partial
         * result, and dbStore is cleared before the error state is sent.
         */
        private void unzipDatabase(DatabaseFileInfo info) {
            setState(VidalDownloadState.FILE_UNZIP_STARTED);
            File inputFile = new File(destDir, info.getFileName());
            File outputDir = new File(destDir);
            try {
                Unzipper.unzip(inputFile, outputDir);
                FileUtils.deleteFile(inputFile.getAbsolutePath());
                setState(VidalDownloadState.FILE_UNZIPPED);
                onDownloadReady();
            } catch (IOException e) {
                e.printStackTrace();
                FileUtils.deleteFile(inputFile.getAbsolutePath());
                FileUtils.deleteFile(new File(destDir, info.getDbFileName()).getAbsolutePath());
                dbStore.clearDbInfo();
                updateState(VidalDownloadState.FILE_UNZIP_ERROR, e.getMessage());
                logStatus("Vidal Service FILE_UNZIP_ERROR stack trace:\n" + Log.getStackTraceString(e));
            }
        }
    }

    /**
     * The record is saved with FILE_DOWNLOAD_STARTED before the thread starts, so
     * hasCurrentDownload is true from this point. Each call starts its own thread.
     */
    private void enqueueDownload(String dbId, int dbVersion, DatabaseFileInfo dbFileInfo, String destPath) {
        // create awaiting download record
        DatabaseDownload newDownload = new DatabaseDownload();
        newDownload.setDbId(dbId);
        newDownload.setDbVersion(dbVersion);
        newDownload.setSelectedFileDir(destPath);
        newDownload.setDownloadDBFileInfo(dbFileInfo);
        newDownload.setDownloadState(VidalDownloadState.FILE_DOWNLOAD_STARTED);
        updateDownload(newDownload);

        DownloadTask task = new DownloadTask(this, newDownload);
        new Thread(task).start();
    }

    private void startForegroundNotification() {
        Intent intent = new Intent();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PushPendingIntentFactory.defaultPendingFlags);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, getString(R.string.notification_channel_downloads_id))
                .setContentTitle(getString(R.string.app_name))
                .setColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                .setContentText(getString(R.string.vidal_download_service_notification_text))
                .setSmallIcon(R.drawable.ic_app_notification)
                .setContentIntent(pendingIntent)
                .setProgress(0, 0, true);
        // Same id 1519 as showNotification, so later updates replace this notification, and
        // stopForeground(true) removes it.
        startForeground(1519, notification.build());
    }

    /**
     * stopSelf leads to onDestroy, which clears instance, so isRunning becomes false.
     */
    private void stopForegroundService() {
        stopForeground(true);
        stopSelf();
    }

    public boolean hasCurrentDownload() {
        return currentDownload != null;
    }

}
