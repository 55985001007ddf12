/*
 * Downloads PubMed Central article files into a given directory as a foreground service, with one
 * background thread per article. onStartCommand either broadcasts a cancel for an article id or
 * queues a download when that id is not already in the static pendingIds list. Each
 * ArticleDownloader listens for cancel broadcasts and streams the file while updating a progress
 * notification. If the PDF URL is not found, it retries once with EPUB. It then records the path
 * in PubMedStorage and broadcasts a state code. Every finished, failed or cancelled download frees
 * its id and schedules a check that stops the service once no ids remain pending.
 */
package ru.torlenia.services;

import app.core.AnalyticsHelper;
import app.core.LocalBroadcasts;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import java.net.HttpURLConnection;

import ru.torlenia.R;
import ru.torlenia.activities.pubmed.PubMedActivity;
import ru.torlenia.fcm.PushPendingIntentFactory;
import ru.torlenia.models.pubmed.PubMedStorage;

public class PubMedDownloadService extends Service  {
    public PubMedDownloadService() { }

    private String logTag =  this.getClass().getName();

    private int notificationColor;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * service, which runs the delayed stop checks.
     */
    private final Handler handler = new Handler();
    private LocalBroadcastManager broadcastManager;
    private NotificationManager notificationManager;
    private final int bufferSize = 1024;
    /**
     * Id of the foreground notification; each ArticleDownloader has its own notificationId field
     * that shadows this one.
     */
    private final int notificationId = 2345;

    /**
     * Static and synchronized because downloader threads remove ids while onStartCommand adds them
     * and isPending lets other classes query it; the list outlives any single service instance.
     */
    private static List<String> pendingIds = Collections.synchronizedList(new ArrayList<>());
    public static boolean isPending(String id) {
        return pendingIds.contains(id);
    }

    /**
     * Guards startForegroundNotification so it runs at most once per service instance, on the
     * first download command.
     */
    private boolean started = false;

    private void broadcastCancel(String id) {
        // Every live ArticleDownloader is registered for this action and compares the id itself,
        // so only the matching one sets its cancelled flag.
        Intent i = new Intent("cancel_download");
        i.putExtra("param.pm_id", id);
        broadcastManager.sendBroadcast(i);
    }

    private void broadcastNotificationState(String itemId, int state, String itemTitle) {
        Bundle b = new Bundle();
        b.putInt("notification_state", state);
        b.putString("item.id", itemId);
        b.putString("item.title", itemTitle);

        LocalBroadcasts.sendWithExtras("notification_download_state", b);
    }

    private void stopSelfAndForeground() {
        stopForeground(true);
        stopSelf();
    }

    void showNotification(int notificationId, Notification notification) {
        notificationManager.notify(notificationId, notification);
    }

    void cancelNotification(int notificationId) {
        notificationManager.cancel(notificationId);
    }

    void startForegroundNotification() {
        Notification notification;

        Intent intent = new Intent();
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent, PushPendingIntentFactory.defaultPendingFlags);

        NotificationCompat.Builder nb = new NotificationCompat.Builder(this, getString(R.string.notification_channel_downloads_id))
                .setContentTitle(this.getString(R.string.pubmed_download_service_notification_title))
                .setContentText(this.getString(R.string.pubmed_download_service_notification_upload_article_text))
                .setSmallIcon(R.drawable.ic_app_notification)
                .setContentIntent(pi);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            nb.setGroup("pabMed").setGroupSummary(true);

        notification = nb.build();

        startForeground(notificationId, notification);
        // The foreground notification's id is cancelled right after startForeground posts it;
        // per-article progress notifications use their own ids.
        cancelNotification(notificationId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        broadcastManager = LocalBroadcastManager.getInstance(this);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationColor = ContextCompat.getColor(this, R.color.colorPrimaryDark);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The stop action on each progress notification sends this command through stopIntent; it
        // only broadcasts a cancel and never puts the service in the foreground.
        if (intent.getBooleanExtra("command.stop_download", false)) {
            String id = intent.getStringExtra("param.pm_id");
            Logger.d(logTag, "Cancel download command for article with id=" + id);
            broadcastCancel(id);
        } else {
            String path = intent.getStringExtra("param.download_directory_path");
            if (path != null) {
                if (!started) {
                    started = true;
                    startForegroundNotification();
                }
                String pmId = intent.getStringExtra("param.pm_id");
                String title = intent.getStringExtra("param.title");
                String pmcId = intent.getStringExtra("param.pmc_id");
                // An id already in pendingIds is ignored, so repeated requests for the same
                // article start only one thread.
                if (!isPending(pmId)) {
                    pendingIds.add(pmId);
                    // State 1001 is sent before the thread starts; downloadFile later sends 1002
                    // on completion, 1004 after a cancel and 1003 on errors.
                    broadcastNotificationState(pmId, 1001, title);

                    ArticleDownloader downloader = new ArticleDownloader(pmId, pmcId, title, path);
                    new Thread(downloader).start();
                }
            } else {
                Logger.e(logTag, "Problem with start command");
                stopSelf();
            }
        }
        return Service.START_NOT_STICKY;
    }

    private class ArticleDownloader extends BroadcastReceiver implements Runnable {
        private String downloadDirectory;
        private String title;
        private String pmid;
        private String pmcId;
        private Context context;
        private int notificationId;
        private boolean cancelled;
        private final PendingIntent stopIntent;

        public ArticleDownloader(String pmid, String pmcId, String title, String downloadDirectory) {
            this.pmid = pmid;
            this.pmcId = pmcId;
            // The id's hash serves as the notification id and as the PendingIntent request code
            // for both stopIntent and the completion intent.
            notificationId = pmid.hashCode();
            this.title = title;
            this.downloadDirectory = downloadDirectory;
            this.context = PubMedDownloadService.this;
            // Registered on construction and unregistered at the end of downloadFile, so the
            // downloader hears cancel broadcasts for the whole transfer.
            LocalBroadcastManager.getInstance(PubMedDownloadService.this).registerReceiver(this, new IntentFilter("cancel_download"));
            Intent cancelIntent = new Intent(context, PubMedDownloadService.class);
            cancelIntent.putExtra("param.pm_id", pmid);
            cancelIntent.putExtra("command.stop_download", true);
            stopIntent = PendingIntent.getService(context, notificationId, cancelIntent, PushPendingIntentFactory.defaultPendingFlags);
        }

        private void scheduleStopIfIdle() {
            // The idle check runs 1.5 s later on the service handler, so a download queued in that
            // window keeps pendingIds non-empty and the service alive.
            handler.postDelayed(this::stopIfIdle, 1500);
        }

        private void downloadFile(String path) {
            // The extension follows the URL. run builds a path ending in /pdf, giving pmid.pdf;
            // after the EPUB retry the path ends in /epub and the file is pmid.epub.
            File file = new File(downloadDirectory, pmid + (path.indexOf("pdf") != -1 ? ".pdf" : ".epub"));
            // Any earlier file for this id is removed before the new download writes to the same
            // name.
            if (file.exists())
                    file.delete();

            try {
                Logger.t(logTag).d("start connection for PMID="+pmid+" url: "+path);

                URL url = new URL(path);

                HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();

                urlConnection.setRequestMethod("GET");
                urlConnection.setRequestProperty("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8");
                // Asks for an uncompressed body so the bytes read can be compared with the
                // Content-Length used for progress.
                urlConnection.setRequestProperty("Accept-Encoding", "identity");
                String userAgent = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_10_4) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/44.0.2403.155 Safari/537.36";
                urlConnection.setRequestProperty("User-Agent", userAgent);

                urlConnection.connect();

                // getContentLength returns -1 when the server sends no length; that case gives an
                // indeterminate progress bar below.
                long totalFile = urlConnection.getContentLength();

                InputStream inputStream = urlConnection.getInputStream();

                InputStream in = new BufferedInputStream(inputStream, bufferSize);
                FileOutputStream out = new FileOutputStream(file.getPath());

                Logger.t(logTag).d("start download pubMed article file with id: "+pmid+", dstPath: "+file.getPath());

                byte[] b = new byte[bufferSize];
                long total = 0;
                int count = 0;
                int result;

                while (true) {
                    result = in.read(b);

                    // Cancellation is checked once per chunk, after each read, so it takes effect
                    // between writes of up to bufferSize bytes.
                    if (result == -1 || cancelled)
                        break;

                    out.write(b, 0, result);
                    total += result;
                    int progress = -1;

                    // Update the progress notification only every 20 chunks
                    if (count % 20 == 0) {
                        if (totalFile != -1) {
                            // Example: after 51200 of 102400 bytes, 51200/102400 = 0.5, and times
                            // 100 gives 50; the float casts keep integer division from truncating
                            // this to 0.
                            progress =  (int)(((float) total / (float) totalFile) * 100);
                        }
                        showProgressNotification(progress);
                    }
                    // count starts at 0, so the first chunk always updates the notification,
                    // followed by chunks 20, 40 and so on.
                    count++;
                }
                out.flush();
                out.close();
                in.close();

                // The id is freed before the outcome is handled, whether the loop ended at end of
                // stream or by cancel.
                pendingIds.remove(pmid);

                if (!cancelled) {
                    PubMedStorage articleStorage = PubMedStorage.getInstance(context);
                    // Only a finished, uncancelled download records its file path in
                    // PubMedStorage.
                    articleStorage.setFilePath(pmid, file.getPath());

                    showCompleteNotification();
                    broadcastNotificationState(pmid, 1002, title);
                    Logger.t(logTag).d("complete downloand PMID="+pmid+" to "+file.getPath());
                    AnalyticsHelper.getInstance().logEventWithName("pubmed_article_pdf_downloaded", title);
                } else {
                    Logger.t(logTag).d("download cancel by accountManager PMID="+pmid);
                    broadcastNotificationState(pmid, 1004, title);
                    // A cancelled transfer leaves a partial file, which is deleted, and its
                    // progress notification is removed.
                    file.delete();
                    cancelNotification(notificationId);
                }
                scheduleStopIfIdle();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                pendingIds.remove(pmid);
                scheduleStopIfIdle();
            } catch (FileNotFoundException e) {
                e.printStackTrace();

                // No PDF available: retry once with the EPUB variant
                if (path.indexOf("pdf") == -1) {
                    // Reached only on the EPUB attempt: state 1003 is broadcast and the id is
                    // freed.
                    file.delete();
                    broadcastNotificationState(pmid, 1003, title);
                    pendingIds.remove(pmid);
                    scheduleStopIfIdle();
                    return;
                } else {
                    // Replacing every "pdf" in the URL turns .../pdf into .../epub; if that also
                    // fails, the recursive call has no "pdf" left and takes the branch above, so
                    // at most one retry happens.
                    path = path.replace("pdf", "epub");
                    downloadFile(path);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // The id is freed, the partial file is deleted and a failure state is broadcast.
                pendingIds.remove(pmid);
                file.delete();
                cancelNotification(notificationId);
                broadcastNotificationState(pmid, 1003, title);
                scheduleStopIfIdle();
            }
            LocalBroadcastManager.getInstance(PubMedDownloadService.this).unregisterReceiver(this);
        }

        private void stopIfIdle() {
            // Reads the shared pendingIds when the check runs, so one downloader's stop check also
            // covers downloads started by others.
            if (pendingIds.isEmpty())
                stopSelfAndForeground();
        }

        private void showCompleteNotification() {
            Intent openArticleIntent = new Intent(context, PubMedActivity.class);
            openArticleIntent.putExtra(PubMedActivity.EXTRA_OPEN_FROM_NOTIFICATION, true);
            // pmid must parse as a decimal integer here; otherwise Integer.valueOf throws
            // NumberFormatException.
            openArticleIntent.putExtra(PubMedActivity.EXTRA_FAV_ID, Integer.valueOf(pmid));

            // Using notificationId as the request code gives each article its own open-article
            // PendingIntent.
            PendingIntent pi = PendingIntent.getActivity(context, notificationId, openArticleIntent, PushPendingIntentFactory.updatePendingFlags);
            Notification notification = new NotificationCompat.Builder(context, PubMedDownloadService.this.getString(R.string.notification_channel_default_id))
                    .setContentTitle(title)
                    .setContentText(PubMedDownloadService.this.getString(R.string.pubmed_download_service_notification_article_download_complete_text))
                    .setSmallIcon(R.drawable.ic_app_notification)
                    .setContentIntent(pi)
                    .setAutoCancel(true)
                    .setColor(PubMedDownloadService.this.notificationColor)
                    .build();

            notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;

            showNotification(notificationId, notification);
        }

        /**
         * Posted under the article's own notificationId, so each update replaces that article's
         * previous progress notification; the stop action fires stopIntent.
         */
        private void showProgressNotification(int progress) {
            NotificationCompat.Builder nb = new NotificationCompat.Builder(context, PubMedDownloadService.this.getString(R.string.notification_channel_downloads_id))
                    .setContentTitle(PubMedDownloadService.this.getString(R.string.pubmed_download_service_notification_title))
                    .setContentText(title)
                    .setSmallIcon(R.drawable.ic_app_notification)
                    .setAutoCancel(false)
                    .setSubText(String.valueOf(pmid))
                    .setGroup("pabMed")
                    .setOngoing(true)
                    .addAction(R.drawable.ic_clear_white_24dp,
                    PubMedDownloadService.this.getString(R.string.pubmed_download_service_notification_btn_stop),
                    stopIntent);

            // A value of -1 comes from an unknown content length and shows an indeterminate bar;
            // otherwise the bar runs from 0 to 100.
            if (progress != -1)
                nb.setProgress(100, progress, false);
            else
                nb.setProgress(0, 0, true);

            Notification notification = nb.build();
            PubMedDownloadService.this.showNotification(notificationId, notification);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // LocalBroadcastManager delivers this on the main thread while the copy loop runs on
            // the worker thread, which reads cancelled after each read.
            if (intent.getStringExtra("param.pm_id").equals(pmid)) {
                cancelled = true;
            }
        }

        @Override
        public void run() {
            // The base URL can be overridden with the system property ru.torlenia.api.url;
            // otherwise the NCBI host is used, giving base/pmc/articles/<pmcId>/pdf.
            String path = System.getProperty("ru.torlenia.api.url", "https://www.ncbi.nlm.nih.gov") + "/pmc/articles/"+ pmcId +"/pdf";
            downloadFile(path);
        }
    }
}
