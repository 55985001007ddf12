/*
 * Runs as an IntentService that downloads a database on its worker thread. It fetches either a
 * ready .db file straight into the destination folder, or a zip into the public Downloads folder
 * that is then unpacked into that folder. Progress and stage changes are built as "download-db"
 * intents with an action code (1 progress, 2 error, 3 downloaded, 4 unzipping) and handed to
 * broadcaster. RlsDbManager receives the final state.
 */
package ru.torlenia.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Environment;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import ru.torlenia.R;
import ru.torlenia.common.AppUtils;
import ru.torlenia.common.ErrorReporter;
import ru.torlenia.network.RlsDbManager;
import ru.torlenia.network.RlsDbState;

public class RlsDownloadService extends IntentService {
    public RlsDownloadService() {
        super("rls_download_service");
    }

    private LocalBroadcastManager broadcaster;
    /**
     * Computed once when the class loads, from the public Downloads directory.
     */
    private final static String zipPath = (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)) + "/mars2unen.zip";




    private String destinationPath;
    /**
     * Read from each intent. When true, the .db file is fetched directly and neither zipPath nor
     * the unzip step is used.
     */
    private boolean downloadReadyDb;

    /**
     * Deletes and recreates the target before connecting, so the copy below always starts from a
     * new file.
     */
    private void downloadDatabase() {
        AppUtils.deleteFile(downloadReadyDb ? (destinationPath + "/mars2unen_e.db") : zipPath);
        try {
            AppUtils.createFileIfMissing(downloadReadyDb ? (destinationPath + "/mars2unen_e.db") : zipPath);

      URL url = new URL(downloadReadyDb ? System.getProperty("ru.torlenia.api.url", "http://db-host.example") + "/databases/v6/mars2unen_e.db" : System.getProperty("ru.torlenia.api.url", "http://db-host.example") + "/databases/v6/mars2unen.zip");

            URLConnection conexion = url.openConnection();
            conexion.connect();
            final int lenghtOfFile = conexion.getContentLength();
            InputStream input = new BufferedInputStream(url.openStream(), 8192);
            OutputStream output = new FileOutputStream(downloadReadyDb ? (destinationPath + "/mars2unen_e.db") : zipPath);
            byte data[] = new byte[8192];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                total += count;
                output.write(data, 0, count);
                // Percent of the reported length. For example, 4096 of 16384 bytes gives
                // (4096*100)/16384 = 25. total is a long, so total*100 stays clear of int
                // overflow. One progress intent goes out per read of up to 8192 bytes.
                int downloaded = (int)((total * 100) / lenghtOfFile);
                Intent intent = new Intent("download-db");
                intent.putExtra("action", 1);
                intent.putExtra("progress", downloaded);
                broadcaster.a(intent);
            }
            output.flush();
            output.close();
            input.close();
            // Action 3 is sent once all bytes are written, before any finish or unzip step.
            sendAction(3);

            // A ready .db needs no unpacking, so the manager is told it finished and the zip
            // handling is skipped.
            if (downloadReadyDb) {
                RlsDbManager.getInstance(this).onDownloadFinished();
                return;
            }

            // распаковка зип
            RlsDbManager.getInstance(this).setState(RlsDbState.UNZIPPING);

            sendAction(4);

            // The whole destination is deleted before unpacking, so earlier content is gone even
            // if unzip then fails.
            AppUtils.deleteFile(destinationPath);
            try {
                AppUtils.unzip(new File(zipPath), new File(destinationPath));
                AppUtils.deleteFile(zipPath);
                RlsDbManager.getInstance(this).onDownloadFinished();
            }
            catch (IOException ex) {
                ex.printStackTrace();
                ErrorReporter.getInstance().sendErrorLog("RLS", ex, "zip = " + zipPath + " / destinationPath = " + destinationPath + " ; msg = " + ex.getMessage());
                RlsDbManager.getInstance(this).showToast("Не удалось распаковать БД");
                // Rethrown so that, after the report and toast, the outer catch also sets ERROR
                // and sends action 2.
                throw ex;
            }
        }
        catch (Exception e) {
            // setState has its own try so that a failure there still lets the action 2 intent go
            // out.
            try {
                RlsDbManager.getInstance(this).setState(RlsDbState.ERROR);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }

            Intent intent = new Intent("download-db");
            intent.putExtra("action", 2);
            // The message carries e.toString(), which holds the exception class name and its
            // message.
            intent.putExtra("message", e.toString());
            broadcaster.a(intent);
        }
    }

    private void sendAction(int action){
        Intent intent = new Intent("download-db");
        intent.putExtra("action", action);
        broadcaster.a(intent);
    }

    protected void onHandleIntent(Intent intent) {
        PendingIntent pi = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(this).a(getString(R.string.app_name)).b("Загрузка базы РЛС").a(R.drawable.ic_app_notification).a(pi).a();
        startForeground(1519, notification);

        NotificationManager mManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        mManager.cancel(1519);
        // The extra defaults to true, so an intent without it fetches the ready .db file.
        downloadReadyDb = intent.getBooleanExtra("is_download_ready_db", true);
        destinationPath = intent.getStringExtra("db_path");
        try {
            broadcaster = RlsDbManager.getInstance(this).getBroadcastManager();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        downloadDatabase();
        // Reached after both success and failure, because downloadDatabase catches every Exception
        // itself.
        stopForeground(true);
    }
}
