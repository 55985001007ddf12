/*
 * Downloads book page images into app storage in the background and reports each outcome over
 * local broadcasts. downloadBook hands each book to a BookDownloadTask on a shared pool. That task
 * fetches the book's search index, counts the pages in its JSON, and queues one PageDownloadTask
 * per page on a pool of its own. Each page task broadcasts its result on the page channel, and the
 * book task counts these until the book is finished, failed or stopped, then reports on the book
 * channel. The singleton receives that report, updates FembBookStorage, and re-broadcasts it on
 * the public channel that callers join through registerReceiver.
 */
package ru.torlenia.network.manager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.core.FembBookStorage;
import app.core.FileUtils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.orhanobut.logger.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

import ru.torlenia.R;
import ru.torlenia.activities.femb.FembActivity;
import ru.torlenia.fcm.PushPendingIntentFactory;
import ru.torlenia.models.femb.FembBook;
import ru.torlenia.services.FembDownloadService;

public class FembDownloadManager extends BroadcastReceiver {

    /**
     * Serves both as the BufferedInputStream size and as the copy buffer length in each download
     * loop.
     */
    public static final int DOWNLOAD_BUFFER_SIZE = 8 * 1024; // 8 kb
    /**
     * Status codes carried in the "status" extra of every page and book message; a missing extra
     * reads as 0, which means OK.
     */
    public static final int DOWNLOAD_STATUS_OK = 0;
    public static final int DOWNLOAD_STATUS_FAILURE = 1;
    public static final int DOWNLOAD_STATUS_STOP_BY_USER = 2;

    /**
     * Each book task owns its own page pool, so up to 10 books times 10 pages, or 100 requests,
     * can run at once.
     */
    public static final int PAGES_DOWNLOAD_POOL_SIZE = 10;
    public static final int BOOKS_DOWNLOAD_POOL_SIZE = 10;

    /**
     * Guards creation of the singleton in getInstance.
     */
    private static final Object LOCK = new Object();
    private static final String TAG = FembDownloadManager.class.getSimpleName();
    /**
     * Page URL suffixes appended to the book URL; %04d zero-pads the page index, so page 1 becomes
     * page0001. Mask 2 is chosen only when its first page answers HTTP 200.
     */
    private static final String BOOK_PAGE_URL_PATH_MASK_1 = "/files/assets/mobile/pages/page%04d_i2.jpg";
    private static final String BOOK_PAGE_URL_PATH_MASK_2 = "/files/assets/common/page-html5-substrates/page%04d_1.jpg";
    /**
     * Three local broadcast channels: book tasks report to this manager on the first, page tasks
     * and stop requests reach book tasks on the second, and the third carries forwarded results to
     * outside receivers.
     */
    private static final String TASK_BOOK_DOWNLOAD_COMPLETE_FILTER = "book-download-task-complete";
    private static final String TASK_PAGE_DOWNLOAD_COMPLETE_FILTER = "page-download-task-complete";
    private static final String BOOK_DOWNLOAD_COMPLETE_FILTER = "book-download-complete";


    private static FembDownloadManager instance;

    private final ExecutorService bookThreadPool;
    private final FembBookStorage fembStorage;
    private final LocalBroadcastManager broadcastManager;

    /**
     * Held from the first getInstance call; it supplies the files directory, system services and
     * notification resources.
     */
    private Context context;
    /**
     * Sent as the cookie value on each request and read at request time, so a value set
     * mid-download applies to the requests that follow.
     */
    private String fembSessionId;

    /**
     * Registers itself for book-task results as soon as it is built, before any download can
     * start.
     */
    private FembDownloadManager(Context context, FembBookStorage fembStorage) {
        this.context = context;
        this.fembStorage = fembStorage;

        bookThreadPool = Executors.newFixedThreadPool(BOOKS_DOWNLOAD_POOL_SIZE);
        broadcastManager = LocalBroadcastManager.getInstance(context);

        broadcastManager.registerReceiver(this, new IntentFilter(TASK_BOOK_DOWNLOAD_COMPLETE_FILTER));
    }

    /**
     * Only the first call's context and storage are used; once the instance exists, later
     * arguments are ignored.
     */
    public static FembDownloadManager getInstance(Context context, FembBookStorage fembStorage) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new FembDownloadManager(context, fembStorage);
            }
            return instance;
        }
    }

    /**
     * Returns false and does nothing when the book is already stored or already downloading;
     * otherwise it marks the book open before queuing, so a repeat call during the download also
     * returns false.
     */
    public boolean downloadBook(FembBook book) {
        if (fembStorage.contains(book) || fembStorage.isOpen(book)) {
            return false;
        }

        // Books found by a search carry no root path yet; they go under <filesDir>/library/<id>/.
        book.rootPath = context.getFilesDir().getPath() + "/library/" + book.id + "/";
        fembStorage.addOpenBook(book);

        BookDownloadTask bookDownloadTask = new BookDownloadTask(book);
        // Runs on the book pool; once all 10 threads are busy, further books wait in the pool's
        // queue.
        bookThreadPool.execute(bookDownloadTask);
        return true;
    }

    /**
     * Handles a finished book task on the thread LocalBroadcastManager delivers on, the main
     * thread, then forwards the same status, message and book to outside receivers.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        FembBook book = (FembBook) intent.getSerializableExtra("book");
        int status = intent.getIntExtra("status", 0);
        String message = intent.getStringExtra("message");

        // Only a successful book is added to storage; failures and user stops are only logged.
        if (status == DOWNLOAD_STATUS_OK) {
            fembStorage.addBook(book);
            Toast.makeText(context, "Книга \"" + book.getShortTitle() + "\" успешно скачана", Toast.LENGTH_LONG).show();
            Logger.t(TAG).d("book downloaded\n" + book);
        } else {
            Logger.t(TAG).e("error while downloading\n" + book + "\nmessage: " + message);
        }

        // Runs for every outcome, so after a failure or stop the book can be passed to
        // downloadBook again.
        fembStorage.removeOpenBook(book);

        Intent bookCompleteIntent = new Intent(BOOK_DOWNLOAD_COMPLETE_FILTER);
        bookCompleteIntent.putExtra("status", status);
        bookCompleteIntent.putExtra("message", message);
        bookCompleteIntent.putExtra("book", book);

        broadcastManager.sendBroadcast(bookCompleteIntent);
    }

    /**
     * Outside receivers get the forwarded book result with the extras status, message and book;
     * pair each call with unregisterReceiver.
     */
    public void registerReceiver(BroadcastReceiver receiver) {
        broadcastManager.registerReceiver(receiver, new IntentFilter(BOOK_DOWNLOAD_COMPLETE_FILTER));
    }

    public void setFembSessionId(String fembSessionId) {
        this.fembSessionId = fembSessionId;
    }

    /**
     * Sends the stop request on the page channel; every running BookDownloadTask receives it, and
     * only the one whose book id matches acts on it.
     */
    public void stopDownload(FembBook fembBook) {
        Intent intent = new Intent(TASK_PAGE_DOWNLOAD_COMPLETE_FILTER);
        intent.putExtra("book", fembBook);
        intent.putExtra("status", DOWNLOAD_STATUS_STOP_BY_USER);

        broadcastManager.sendBroadcast(intent);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        broadcastManager.unregisterReceiver(receiver);
    }

    /**
     * One per downloaded book: it runs on the book pool to fetch the index and queue pages, and as
     * a receiver it counts page results until the book is finished, failed or stopped.
     */
    private final class BookDownloadTask extends BroadcastReceiver implements Runnable {

        private final String BOOK_INDEX_FILE_NAME = "searchtext.js";
        private final String BOOK_INDEX_FILE_URL_PATH = "/files/assets/mobile/search/searchtext.js";
        /**
         * Resolved when the task is built, which needs the manager's context.
         */
        private final int notificationColor = ContextCompat.getColor(context, R.color.colorPrimaryDark);

        /**
         * Serves this book's pages only; it is shut down after all pages are queued, or at once on
         * an index error or a stop.
         */
        private final ExecutorService pagesThreadPool = Executors.newFixedThreadPool(PAGES_DOWNLOAD_POOL_SIZE);
        private final FembBook fembBook;
        private final PendingIntent stopDownloadIntent;

        /**
         * Set in run before any page task is queued, then changed only in onReceive as page
         * results arrive.
         */
        private int pagesTotalCount;
        private int pagesToDownloadCount;
        private int pagesDownloadedCount;

        /**
         * Registers for page results during construction, before run queues any page, so no page
         * message is missed.
         */
        public BookDownloadTask(FembBook fembBook) {
            this.fembBook = fembBook;

            broadcastManager.registerReceiver(this, new IntentFilter(TASK_PAGE_DOWNLOAD_COMPLETE_FILTER));

            final Intent intent = new Intent(context, FembDownloadService.class);
            intent.putExtra("book", fembBook);
            intent.putExtra("stop_download", true);

            // The request code is the book's hashCode, which gives each book its own stop
            // PendingIntent; the notification's stop action starts FembDownloadService with the
            // book and a stop_download flag.
            stopDownloadIntent = PendingIntent.getService(
                    context,
                    fembBook.hashCode(),
                    intent,
                    PushPendingIntentFactory.defaultPendingFlags
            );
        }

        private void cancelNotification(int id) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(id);
        }

        private Intent getMessageIntent() {
            final Intent intent = new Intent(TASK_BOOK_DOWNLOAD_COMPLETE_FILTER);
            intent.putExtra("book", fembBook);
            return intent;
        }

        private void sendFailureMassage(String message) {
            final Intent intent = getMessageIntent();
            intent.putExtra("status", DOWNLOAD_STATUS_FAILURE);
            intent.putExtra("message", message);

            sendMessage(intent);
        }

        /**
         * Unregisters after sending, so once a book result is out, later page messages for this
         * book no longer reach this task.
         */
        private void sendMessage(Intent intent) {
            broadcastManager.sendBroadcast(intent);
            broadcastManager.unregisterReceiver(this);
        }

        private void sendSuccessMessage() {
            Intent intent = getMessageIntent();
            intent.putExtra("status", DOWNLOAD_STATUS_OK);

            sendMessage(intent);
        }

        /**
         * Uses the same id as the progress notification and so replaces it; tapping it opens
         * FembActivity.
         */
        private void showDownloadCompleteNotification(int notificationId, String title) {
            final Intent activityIntent =  new Intent (context, FembActivity.class);
            final PendingIntent intent = PendingIntent.getActivity(
                    context,
                    0,
                    activityIntent,
                    PushPendingIntentFactory.updatePendingFlags
            );

            final Notification notification = new NotificationCompat.Builder(
                    context,
                    context.getString(R.string.notification_channel_downloads_id)
            )
                    .setContentTitle(title)
                    .setContentText("Книга загружена")
                    .setSmallIcon(R.drawable.ic_app_notification)
                    .setContentIntent(intent)
                    .setAutoCancel(true)
                    .setColor(notificationColor)
                    .build();

            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            showNotification(notificationId, notification);
        }

        /**
         * Shows an ongoing progress notification on a 0 to 100 scale, with a stop action that
         * fires stopDownloadIntent.
         */
        private void showDownloadNotification(int notificationId, String text, int downloadProgress) {
            final Notification notification = new NotificationCompat.Builder(
                    context,
                    context.getString(R.string.notification_channel_downloads_id))
                    .setContentTitle("Загрузка книги " + downloadProgress + "%")
                    .setContentText(text)
                    .setSmallIcon(R.drawable.ic_app_notification)
                    .setAutoCancel(false)
                    .setProgress(100, downloadProgress, false)
                    .setSubText(String.valueOf(notificationId))
                    .setGroup("FEMB")
                    .setOngoing(true)
                    .addAction( R.drawable.ic_clear_white_24dp, "Остановить", stopDownloadIntent).build();

            showNotification(notificationId, notification);
        }

        /**
         * Probes the first page with mask 2; returns mask 2 only on HTTP 200, and mask 1 on any
         * other code or any exception, including a connect timeout after 60 s.
         */
        public String identifyBookPagesURLPathEndingFormat(String bookUrl) {
            try {
                URL url = new URL(bookUrl + String.format(BOOK_PAGE_URL_PATH_MASK_2, 1));
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();

                connection.setRequestMethod("GET");
                FembConnectionUtils.addHeaders(connection, fembSessionId);
                connection.setConnectTimeout(60000);

                FembConnectionUtils.logHeaders(connection);

                connection.connect();

                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    return BOOK_PAGE_URL_PATH_MASK_2;
                }

            }catch (Exception ex) {
                ex.printStackTrace();
            }
            return BOOK_PAGE_URL_PATH_MASK_1;
        }

        /**
         * Filters by book id, because every book task hears every page message and every stop
         * request.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            FembBook book = (FembBook) intent.getSerializableExtra("book");
            if (!fembBook.id.equals(book.id)) {
                return;
            }

            // A missing status reads as 0, which counts as a finished page.
            int status = intent.getIntExtra("status", 0);
            if (status == DOWNLOAD_STATUS_OK) {
                String pageName = intent.getStringExtra("name");
                fembBook.pages.add(pageName);

                pagesToDownloadCount --;
                pagesDownloadedCount++;

                // Refreshes the notification every 15th page: with 45 pages, progress is
                // (15/45)*100 = 33 at 15 pages done and 66 at 30.
                if ((pagesDownloadedCount % 15) == 0) {
                    int progress = (int) (((float) pagesDownloadedCount / (float) pagesTotalCount) * 100);
                    showDownloadNotification(fembBook.id.hashCode(), fembBook.title, progress);
                }

                // When the last page reports, page names are sorted case-insensitively, so
                // page0002.jpg comes before page0010.jpg whatever order the threads finished in.
                if (pagesToDownloadCount == 0) {
                    Collections.sort(fembBook.pages, String::compareToIgnoreCase);

                    showDownloadCompleteNotification(fembBook.id.hashCode(), fembBook.title);
                    sendSuccessMessage();
                }
            } else if (status == DOWNLOAD_STATUS_FAILURE) {
                sendFailureMassage(intent.getStringExtra("message"));
            } else if (status == DOWNLOAD_STATUS_STOP_BY_USER) {
                cancelNotification(fembBook.id.hashCode());
                sendFailureMassage("Stopped by user");

                pagesThreadPool.shutdownNow();

                try {
                    FileUtils.deleteRecursively(fembBook.rootPath);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }

        }

        /**
         * Runs on a book pool thread: first the index, then the page count, then all pages,
         * blocking until the page pool drains.
         */
        @Override
        public void run() {
            String bookIndexPath = fembBook.rootPath + BOOK_INDEX_FILE_NAME;

            DownloadTask downloadTask = new DownloadTask(fembBook.url + BOOK_INDEX_FILE_URL_PATH, bookIndexPath);
            try {
                // The index supplies the page count; if it cannot be fetched, the page pool is
                // shut down unused and the book is reported as failed.
                downloadTask.execute();
            } catch (IOException ex) {
                sendFailureMassage(ex.getMessage());
                pagesThreadPool.shutdownNow();
                return;
            }

            String json = FileUtils.readFile(bookIndexPath);
            int pagesCount;

            try {
                JSONObject jsonObject = new JSONObject(json);
                // The page count is the length of pages.page in the index JSON; a missing key or
                // bad JSON reports failure with the parser's message.
                JSONArray pagesJsonArray = jsonObject.getJSONObject("pages").getJSONArray("page");

                pagesCount = pagesJsonArray.length();
            } catch (Exception ex) {
                sendFailureMassage(ex.getMessage());
                pagesThreadPool.shutdownNow();
                return;
            }

            // With a count of zero no page task is queued, so onReceive never sees a page result
            // for this book.
            pagesTotalCount = pagesCount;
            pagesToDownloadCount = pagesCount;

            String bookPageUrlPathMask = identifyBookPagesURLPathEndingFormat(fembBook.url);

            Logger.t(TAG).d("Identified book page URL path ending format: " + bookPageUrlPathMask);

            String docRootPath = fembBook.rootPath;
            String pagesPath = docRootPath + "pages/";
            String pageUrlMask = fembBook.url + bookPageUrlPathMask;

            // Pages are numbered from 1 to the count inclusive; with mask 1 and 3 pages, the URLs
            // end in page0001_i2.jpg through page0003_i2.jpg.
            for (int i = 1; i < pagesTotalCount +  1; i++) {
                String formatedPageUrl = String.format(pageUrlMask, i);
                PageDownloadTask pageDownloadTask = new PageDownloadTask(fembBook, i, formatedPageUrl, pagesPath);
                pagesThreadPool.execute(pageDownloadTask);
            }

            // shutdown lets queued pages finish, and awaitTermination then blocks with no
            // practical time limit, so this book keeps its pool slot until every page ends.
            pagesThreadPool.shutdown();
            try {
                pagesThreadPool.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
            } catch (InterruptedException e) {
                // If this thread is interrupted, the page tasks are interrupted too and the
                // interrupt flag is restored.
                pagesThreadPool.shutdownNow();
                Thread.currentThread().interrupt();
            }
        }

        void showNotification(int notificationId, Notification notification) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, notification);
        }

    }

    /**
     * Downloads one URL into the file at destination with the session headers; it is used for the
     * book index, and errors reach the caller as IOException.
     */
    private class DownloadTask {
        private final String url;
        private final String destination;

        private DownloadTask(String url, String destination) {
            this.url = url;
            this.destination = destination;
        }

        private void execute() throws IOException {

            // Creates the file first when it is absent; the output stream then overwrites it from
            // the start.
            File destFile = new File(destination);
            if (!destFile.exists()) {
                FileUtils.createFile(destination);
            }

            URL urlObj = new URL(url);
            URLConnection connection = urlObj.openConnection();

            FembConnectionUtils.addHeaders(connection, fembSessionId);
            // Logging has to come before connect, because URLConnection.getRequestProperties
            // throws IllegalStateException once connected.
            FembConnectionUtils.logHeaders(connection);

            connection.setDoInput(true);
            connection.connect();

            InputStream inputStream = new BufferedInputStream(connection.getInputStream(), DOWNLOAD_BUFFER_SIZE);
            OutputStream outputStream = new FileOutputStream(destination);

            byte[] buffer = new byte[DOWNLOAD_BUFFER_SIZE];
            int read;

            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }

            outputStream.flush();
            outputStream.close();
            inputStream.close();
        }
    }

    /**
     * Fetches one page image into the book's pages folder and finishes by broadcasting either a
     * success or a failure on the page channel, which is what advances the book task's count.
     */
    private final class PageDownloadTask implements Runnable {

        private final String PAGE_NAME_FORMAT_JPG = "page%04d.jpg";
        private final String EXTENSION_PNG = "png";
        private final String MIME_TYPE_PNG = "image/png";
        private final String BOOK_PAGE_URL_PATH_MASK_FOR_FILE_NOT_FOUND = "/files/assets/common/page-html5-substrates/page%04d_1";

        private final FembBook fembBook;
        private final String pageUrl;
        private final String destFolderPath;
        private final int pageIndex;

        /**
         * destinationFile is the pages folder path ending in a slash; the file name is added per
         * page.
         */
        private PageDownloadTask(FembBook fembBook, int pageIndex, String pageUrl, String destinationFile) {
            this.fembBook = fembBook;
            this.pageUrl = pageUrl;
            this.destFolderPath = destinationFile;
            this.pageIndex = pageIndex;
        }

        /**
         * Renames the file on disk, replacing only the part after the last dot; the File returned
         * is the one passed in.
         */
        private File changeFileExtension(File file, String newExtension){
            String fileName = file.getName();
            if (fileName.contains(".")) {
                fileName = fileName.substring(0, fileName.lastIndexOf('.'));
            }
            fileName = fileName + "." + newExtension;
            file.renameTo(new File(file.getParentFile(), fileName));

            return file;
        }

        private void executePageDownload(String urlPath) {
            // The saved name uses the .jpg pattern, for example pages/page0007.jpg for page 7, and
            // that name is what a success reports.
            String destinationFilePath = destFolderPath + String.format(PAGE_NAME_FORMAT_JPG, pageIndex);

            try {
                File destFile = new File(destinationFilePath);
                if (!destFile.exists()) {
                    FileUtils.createFile(destinationFilePath);
                }

                URL url = new URL(urlPath);
                URLConnection connection = url.openConnection();

                FembConnectionUtils.addHeaders(connection, fembSessionId);
                FembConnectionUtils.logHeaders(connection);

                connection.setDoInput(true);
                connection.connect();

                // A null content type throws here and is reported as a failure by the generic
                // catch.
                String mimeType = connection.getContentType();
                if (mimeType.equals(MIME_TYPE_PNG)) {
                    destFile = changeFileExtension(destFile, EXTENSION_PNG);
                }

                InputStream inputStream = new BufferedInputStream(connection.getInputStream(), DOWNLOAD_BUFFER_SIZE);
                OutputStream outputStream = new FileOutputStream(destFile);

                byte[] buffer = new byte[DOWNLOAD_BUFFER_SIZE];
                int read;

                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }

                outputStream.flush();
                outputStream.close();
                inputStream.close();
            }catch (FileNotFoundException ex) {
                String substrates = String.format(BOOK_PAGE_URL_PATH_MASK_FOR_FILE_NOT_FOUND, pageIndex);
                // For page 7 the check string ends in page-html5-substrates/page0007_1, which mask
                // 2 URLs already contain, so a 404 there goes straight to success while a mask 1
                // URL gets one retry.
                if (!urlPath.contains(substrates)) {
                    String urlPathToSubstrates = fembBook.url + substrates;
                    executePageDownload(urlPathToSubstrates);
                } else {
                    sendSuccessMessage(destinationFilePath);
                }
                return;

            } catch (IOException ex) {
                ex.printStackTrace();
                sendFailureMessage(urlPath, ex.toString());
                return;
            } catch (Exception ex) {
                sendFailureMessage(urlPath, ex.toString());
                return;
            }

            sendSuccessMessage(destinationFilePath);
        }

        private Intent getMessageIntent() {
            final Intent intent = new Intent(TASK_PAGE_DOWNLOAD_COMPLETE_FILTER);
            intent.putExtra("book", fembBook);
            return intent;
        }

        private void sendFailureMessage(String url, String message) {
            final Intent intent = getMessageIntent();
            intent.putExtra("status", DOWNLOAD_STATUS_FAILURE);
            intent.putExtra("message", message);
            intent.putExtra("url", url);

            broadcastManager.sendBroadcast(intent);
        }

        private void sendSuccessMessage(String destinationPath) {
            File file = new File(destinationPath);

            final Intent intent = getMessageIntent();
            intent.putExtra("status", DOWNLOAD_STATUS_OK);
            intent.putExtra("name", file.getName());

            broadcastManager.sendBroadcast(intent);
        }

        @Override
        public void run() {
            executePageDownload(pageUrl);
        }
    }

    /**
     * Sets and logs the request headers shared by every download.
     */
    private static class FembConnectionUtils {

        static void addHeaders(URLConnection connection, String fembSessionId) {
            addRequestProperties(connection, fembSessionId);
        }

        private static void addRequestProperties(@NotNull URLConnection connection, String fembSessionId) {
            // The session id goes into the cookie; string concatenation turns a null id into the
            // text null.
            connection.addRequestProperty("Cookie", "FembIntegration=" + fembSessionId);
            connection.addRequestProperty("Referer", "http://femb.ru");
        }

        static void logHeaders(URLConnection connection) {
            printHeaders(connection);
        }

        /**
         * Builds one line per header with its values separated by commas, masks cookie values as
         * ***, and logs the result with the URL.
         */
        private static void printHeaders(@NotNull URLConnection connection) {
            StringBuilder stringBuilder = new StringBuilder();
            Map<String, List<String>> requestProperties = connection.getRequestProperties();
            for (Map.Entry<String, List<String>> entry: requestProperties.entrySet()) {
                StringBuilder others = new StringBuilder();
                for (String it : entry.getValue()) {
                    // the session cookie is not written to the log
                    others.append("Cookie".equalsIgnoreCase(entry.getKey()) ? "***" : it).append(",");
                }
                stringBuilder.append("\n")
                        .append(entry.getKey())
                        .append(" : ")
                        .append(others);
            }
            Logger.t(TAG).d("Request headers for url:" + connection.getURL().toString() + "\n: " + stringBuilder);
        }
    }
}
