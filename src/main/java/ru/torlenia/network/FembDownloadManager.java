/*
 * Process-wide coordinator for book downloads. enqueueBook registers a book with FembStorage and
 * runs a BookDownloadTask on a pool of ten threads. Tasks read the context, library path, session
 * cookie and broadcast manager straight from this object. Each task's internal
 * "book-download-task-complete" result comes back to onReceive, which stores or drops the book and
 * re-broadcasts it as "book-download-complete" for UI receivers added through registerReceiver.
 */
package ru.torlenia.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ru.torlenia.common.FembStorage;
import ru.torlenia.models.femb.FembRecord;

public class FembDownloadManager extends BroadcastReceiver {
    private static FembDownloadManager sInstance;
    private static final Object LOCK = new Object();
    /**
     * These fields are package-private because BookDownloadTask, PageDownloadTask and
     * FileDownloader read them directly.
     */
    Context appContext;
    String libraryPath;
    /**
     * This cookie is sent as FembIntegration on every page and index request; setSessionCookie
     * should be called before books are queued.
     */
    String sessionCookie;
    final LocalBroadcastManager broadcastManager;
    private final ExecutorService executor;
    private final FembStorage bookStore = FembStorage.getInstance();

    /**
     * The instance is created lazily under LOCK, and the context from the first call is the one
     * kept; later contexts are ignored.
     */
    public static FembDownloadManager getInstance(Context context) {
        synchronized (LOCK) {
            if (sInstance == null) {
                sInstance = new FembDownloadManager(context);
            }
            return sInstance;
        }
    }

    private FembDownloadManager(Context context) {
        appContext = context;
        libraryPath = getLibraryPath(context);
        executor = Executors.newFixedThreadPool(10);
        broadcastManager = LocalBroadcastManager.getInstance(context);
        // The manager subscribes once, for the whole process, to the results of every book task.
        broadcastManager.registerReceiver(this, new IntentFilter("book-download-task-complete"));
    }

    public static String getLibraryPath(Context context) {
        return context.getFilesDir().getPath() + "/library/";
    }

    /**
     * Registers a receiver for book download completion broadcasts.
     *
     * @param receiver receiver to register
     */
    public final void registerReceiver(BroadcastReceiver receiver) {
        // External receivers get the public "book-download-complete" action, not the internal task
        // action.
        broadcastManager.registerReceiver(receiver, new IntentFilter("book-download-complete"));
    }

    public final void setSessionCookie(String cookie) {
        sessionCookie = cookie;
    }

    public final boolean enqueueBook(FembRecord book) {
        // A book is queued only when the store reports it neither as saved nor as already
        // contained. In that case it is added before the task starts, so a second enqueue of the
        // same book returns false while it is still in the store.
        if (!bookStore.isSaved(book) && !bookStore.containsBook(book)) {
            bookStore.addBook(book);
            executor.execute(new BookDownloadTask(this, book));
            return true;
        }
        return false;
    }

    public final void unregisterReceiver(BroadcastReceiver receiver) {
        broadcastManager.unregisterReceiver(receiver);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        FembRecord book = (FembRecord) intent.getSerializableExtra("book");
        // A missing status reads as 0, which counts as success.
        int status = intent.getIntExtra("status", 0);
        String message = intent.getStringExtra("message");

        if (status == 0) {
            bookStore.storeBook(book);
            Toast.makeText(context, "Книга \"" + book.title + "\" успешно скачана", Toast.LENGTH_LONG).show();
            Log.d("FEMB_DOWNLOAD_MANAGER", book.code + " OK");
        } else {
            Log.d("FEMB_DOWNLOAD_MANAGER", book.code + " FAILURE " + message);
        }
        // The book leaves the store's in-progress entry on both success and failure, so a failed
        // book can be queued again.
        bookStore.removeBook(book);

        // The result is re-sent with the same book, status and message; message is null on
        // success.
        Intent resultIntent = new Intent("book-download-complete");
        resultIntent.putExtra("status", status);
        resultIntent.putExtra("message", message);
        resultIntent.putExtra("book", book);
        broadcastManager.sendBroadcast(resultIntent);
    }
}
