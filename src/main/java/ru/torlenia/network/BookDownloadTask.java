/*
 * Downloads one book, then reports the result on the local broadcast channel. run first saves the
 * book's search index and counts its pages. It then checks each page image's content type and
 * queues one PageDownloadTask per page on a private pool. Page tasks report back through
 * "page-download-task-complete" broadcasts, and onReceive counts them, updates a progress
 * notification, and ends the book on the first failure or the last success. The final result is
 * sent as "book-download-task-complete", where FembDownloadManager picks it up.
 */
package ru.torlenia.network;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.core.app.NotificationCompat;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.torlenia.R;
import ru.torlenia.activities.femb.FembActivity;
import ru.torlenia.common.AppUtils;
import ru.torlenia.models.femb.FembRecord;

/**
 * Downloads all pages of a book and reports the progress through notifications and broadcasts.
 */
final class BookDownloadTask extends BroadcastReceiver implements Runnable {
    /**
     * This pool runs up to ten page downloads at once for this book only; it is separate from the
     * manager's pool that runs book tasks.
     */
    private final ExecutorService executor;
    private final FembRecord book;
    private FembDownloadManager manager;

    /**
     * totalPages is set once from the index's page count. remainingPages counts down, and
     * completedPages counts up as page successes arrive.
     */
    private int totalPages;
    private int remainingPages;
    private int completedPages;

    public BookDownloadTask(FembDownloadManager context, FembRecord record) {
        executor = Executors.newFixedThreadPool(10);
        manager = context;
        book = record;
        // The task registers for page results as soon as it is built, before run starts, so no
        // page broadcast can arrive unheard. broadcast() undoes this registration.
        context.broadcastManager.registerReceiver(this, new IntentFilter("page-download-task-complete"));
    }

    private Intent createResultIntent() {
        Intent intent = new Intent("book-download-task-complete");
        intent.putExtra("book", book);
        return intent;
    }

    private void showNotification(int notificationId, Notification notification) {
        NotificationManager nm = (NotificationManager) manager.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(notificationId, notification);
    }

    private void broadcast(Intent intent) {
        manager.broadcastManager.sendBroadcast(intent);
        // Unregistering right after sending makes the first final result the only one. Page
        // results that arrive later are no longer delivered to this task.
        manager.broadcastManager.unregisterReceiver(this);
    }

    private void notifyFailure(String message) {
        Intent intent = createResultIntent();
        // Status 1 marks failure and status 0 success, matching the codes PageDownloadTask sends.
        intent.putExtra("status", 1);
        intent.putExtra("message", message);
        broadcast(intent);
    }

    /**
     * Sends a HEAD request with the session cookie to learn the image type without downloading it.
     * Any exception is swallowed and yields "", and getContentType may return null; run treats
     * both as a fatal error.
     */
    private String fetchContentType(String url) {
        String type = "";
        try {
            URL u = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) u.openConnection();
            connection.setConnectTimeout(60 * 1000);
            connection.setRequestMethod("HEAD");
            connection.addRequestProperty("Cookie", "FembIntegration=" + manager.sessionCookie);
            connection.connect();
            type = connection.getContentType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        FembRecord received = (FembRecord) intent.getSerializableExtra("book");

        // Every book task receives every page broadcast, so results for other books are filtered
        // out by book code.
        if (!book.code.equals(received.code))
            return;

        // Fetch status code and unpack result info if completed
        int status = intent.getIntExtra("status", 0);

        if (status == 1) {

            String message = intent.getStringExtra("message");
            // One failed page fails the whole book: the failure message is forwarded, and the
            // receiver unregisters.
            notifyFailure(message);

        } else if (status == 0) {

            String name = intent.getStringExtra("name");
            // The saved page file name, for example "page0007.jpg", is recorded in the book's
            // tags.
            book.tags.add(name);

            remainingPages--;
            completedPages++;

            // Progress is refreshed on every 15th completed page. For example, with 120 pages it
            // updates at 15, 30, … 120; at 45 it shows (int)(45/120*100) = 37%.
            if (completedPages % 15 == 0) {
                int progress = (int) ((float) completedPages / totalPages * 100);
                // The progress and completion notifications share the book code's hash as their
                // id, so each one replaces the previous one.
                final int notificationId = book.code.hashCode();
                final String title = book.title;

                showNotification(notificationId, new NotificationCompat.Builder(manager.appContext)
                        .a("Загрузка книги ФЭМБ " + String.valueOf(progress) + "%")
                        .b(title)
                        .a(R.drawable.ic_app_notification)
                        .a(false)
                        .a());
            }

            if (remainingPages == 0) {

                // Pages finish in any order across the pool threads, so the names are sorted here,
                // ignoring case, to restore page order.
                Collections.sort(book.tags, new CaseInsensitiveComparator());

                int notificationId = book.code.hashCode();
                final String title = book.title;
                Intent notificationIntent = new Intent(manager.appContext, FembActivity.class);
                PendingIntent notificationPendingIntent = PendingIntent.getActivity(manager.appContext, 0, notificationIntent, Intent.FLAG_ACTIVITY_NEW_TASK);

                Notification notification = new NotificationCompat.Builder(manager.appContext)
                        .a("Книга загружена")
                        .b(title)
                        .a(R.drawable.ic_app_notification)
                        .a(notificationPendingIntent)
                        .a(true)
                        .a();
                // FLAG_AUTO_CANCEL makes the finished notification disappear when the user taps it
                // and opens FembActivity.
                notification.flags |= Notification.FLAG_AUTO_CANCEL;

                showNotification(notificationId, notification);

                Intent intent1 = createResultIntent();
                intent1.putExtra("status", 0);
                broadcast(intent1);
            }
        }
    }

    @Override
    public final void run() {
        // Files go under libraryPath + book code, for example
        // ".../library/<code>/pages/page0001.jpg" and ".../library/<code>/searchtext.js".
        final String diskPath = manager.libraryPath + book.code;
        final String pagePath = diskPath + "/pages/";
        final String searchPath = diskPath + "/searchtext.js";

        // Download source of the search index file
        final String searchUrl = book.source + "/files/assets/mobile/search/searchtext.js";
        FileDownloader fd = new FileDownloader(manager, searchUrl, searchPath);

        try {
            // The index must be on disk before the page count can be read. If it fails, the book
            // fails before any page task is queued.
            fd.download();
        } catch (IOException e) {
            notifyFailure(e.getMessage());
            executor.shutdownNow();
            return;
        }

        String jsonStr = AppUtils.readFile(searchPath);
        JSONObject jsonObj;
        JSONArray pages;

        try {
            jsonObj = new JSONObject(jsonStr);
            pages = jsonObj.getJSONObject("pages").getJSONArray("page");
            // The page count is the length of the array at pages.page in the index JSON. A missing
            // key or malformed JSON is reported as failure.
            remainingPages = pages.length();
        } catch (Exception e) {
            notifyFailure(e.getMessage());
            executor.shutdownNow();
            return;
        }

        totalPages = remainingPages;

        // Pages are numbered from 1 to totalPages, padded to four digits, so page 7 becomes
        // "page0007".
        for (int i = 1; i < totalPages + 1; i++) {
            final String imgUrl = book.source + String.format("/files/assets/mobile/pages/page%04d_i1.jpg", i);
            final String imgSubstrUrl = book.source + String.format("/files/assets/common/page-substrates/page%04d.jpg", i);
            final String imgName = String.format("page%04d.jpg", i);
            // The HEAD requests run one after another on this thread, before each page is queued.
            final String contentType = fetchContentType(imgUrl);

            String source;

            // A mobile image not served as JPEG falls back to the substrate image; an empty or
            // missing type aborts the whole book.
            if ("image/jpeg".equals(contentType)) {
                source = imgUrl;
            } else if (contentType == null || contentType.equals("")) {
                notifyFailure("Could not determine content type");
                executor.shutdownNow();
                return;
            } else {
                source = imgSubstrUrl;
            }

            // Only image/jpeg keeps the mobile image URL; any other non-empty type switches to the
            // substrate image under the same file name.
            Runnable task = new PageDownloadTask(manager, book, source, pagePath + imgName);
            executor.execute(task);
        }

        // shutdown accepts no new tasks but lets the queued pages finish. The wait then blocks
        // this book's thread until every page task has ended.
        executor.shutdown();
        try {
            executor.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
        } catch (InterruptedException e) {
            // On interrupt, the queued and running page tasks are cancelled and the interrupt flag
            // is restored for the caller.
            executor.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }
}
