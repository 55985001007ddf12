/*
 * Runs a foreground service that starts or stops book downloads through a shared
 * FembDownloadManager and relays the outcomes as local broadcasts on book-downloaded-by-service.
 * Each start command promotes the service to foreground the first time, asks the manager to
 * download or stop the given book, and announces book-download-started. The manager reports each
 * completion to the receiver registered in onCreate. That receiver rebroadcasts the result as
 * book-download-complete, logs an analytics event on success, and stops the service once storage
 * has no open books. The receiver is unregistered in onDestroy.
 */
package ru.torlenia.services;

import app.core.AnalyticsHelper;
import app.core.FembBookStorage;
import app.core.LocalBroadcasts;
import app.common.ConnectivityChecker;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.orhanobut.logger.Logger;

import ru.torlenia.R;
import ru.torlenia.fcm.PushPendingIntentFactory;
import ru.torlenia.models.femb.FembBook;
import ru.torlenia.network.apiclient.FembSoapClient;
import ru.torlenia.network.manager.FembDownloadManager;

public class FembDownloadService extends Service {

    private static final String TAG = FembDownloadService.class.getSimpleName();
    private FembDownloadManager downloadManager;
    private BroadcastReceiver downloadReceiver;
    /**
     * Set by the first onStartCommand so the service goes foreground only once per instance.
     */
    private boolean foregroundStarted = false;

    private void broadcastResult(FembBook book, int status, String message, String event) {
        Bundle b = new Bundle();
        b.putSerializable("book", book);
        b.putInt("status", status);
        b.putString("message", message);
        b.putString("event", event);

        // Every result goes out under one action; receivers tell a start from a completion by the
        // event extra.
        LocalBroadcasts.sendWithExtras("book-downloaded-by-service", b);
    }

    private void stopSelfAndForeground() {
        stopForeground(true);
        stopSelf();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        downloadManager = FembDownloadManager.getInstance(this, FembBookStorage.getInstance(this));
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing status extra reads as 0 and takes the failure branch unless
                // DOWNLOAD_STATUS_OK is itself 0.
                int status = intent.getIntExtra("status", 0);
                FembBook book = (FembBook) intent.getSerializableExtra("book");
                if (status != FembDownloadManager.DOWNLOAD_STATUS_OK) {
                    String message = intent.getStringExtra("message");
                    broadcastResult(book, FembDownloadManager.DOWNLOAD_STATUS_FAILURE, message, "book-download-complete");
                    Logger.t(TAG).d(book.id + " FAILURE " + message);
                } else {
                    broadcastResult(book, FembDownloadManager.DOWNLOAD_STATUS_OK, null, "book-download-complete");
                    AnalyticsHelper.getInstance().logEventWithName("femb_book_downloaded", book.title);
                    Logger.t(TAG).d(book.id + " OK");
                }
                // The service stops only when storage's getOpenBooks list is empty; while it still
                // has entries, the service keeps running after this completion.
                if (FembBookStorage.getInstance(FembDownloadService.this).getOpenBooks().size() == 0) {
                    Logger.t(TAG).d("STOP");
                    stopSelfAndForeground();
                }
            }
        };
        FembSoapClient soapClient = FembSoapClient.getInstance(new ConnectivityChecker(this));
        // The session id is handed to the manager before its receiver is registered and before any
        // download starts in onStartCommand.
        downloadManager.setFembSessionId(soapClient.getFembSessionId());
        downloadManager.registerReceiver(downloadReceiver);
    }

    void startForegroundNotification() {
        Intent openTabIntent = new Intent();
        PendingIntent openTabPendingIntent = PendingIntent.getActivity(this, 0,
                openTabIntent, PushPendingIntentFactory.defaultPendingFlags);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.notification_channel_downloads_id))
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.femb_download_service_foreground_notification_text))
                .setSmallIcon(R.drawable.ic_app_notification)
                .setContentIntent(openTabPendingIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            notificationBuilder.setGroup("FEMB").setGroupSummary(true);

        startForeground(12345, notificationBuilder.build());
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(12345);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        downloadManager.unregisterReceiver(downloadReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!foregroundStarted) {
            foregroundStarted = true;
            startForegroundNotification();
        }
        // Stop and start commands read the book from the same extra; the stop_download flag picks
        // which manager call is made.
        FembBook book = (FembBook) intent.getSerializableExtra("book");
        boolean stop = intent.getBooleanExtra("stop_download", false);
        if (stop)
            downloadManager.stopDownload(book);
        else
            downloadManager.downloadBook(book);

        // Sent after every command, stop commands included, with a null book.
        broadcastResult(null, FembDownloadManager.DOWNLOAD_STATUS_OK, null, "book-download-started");
        // With START_NOT_STICKY the system does not recreate the service with a null intent after
        // killing it, so the extras above are read without a null check.
        return Service.START_NOT_STICKY;
    }

}
