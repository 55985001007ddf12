/*
 * Queues downloads with the system DownloadManager, keeps one completion listener per download id,
 * and opens a finished download through FileUtils. enqueue submits the request and gets an id from
 * the manager. It then registers a completion broadcast receiver and stores the listener, both
 * keyed by that id. When a completion broadcast carries a tracked id, the listener runs, the
 * receiver stored for that id is unregistered, and the listener entry is dropped.
 * openCompletedDownload takes the same id later to open the saved file.
 */
package app.downloads;

import app.core.FileUtils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.util.LongSparseArray;

import java.util.HashMap;

public class DownloadController {

    /**
     * Holds the receiver made for each enqueued id, so unregisterCompletionReceiver can find the
     * exact instance that was registered.
     */
    private HashMap<Long, BroadcastReceiver> receiversByDownloadId = new HashMap<>();
    /**
     * Holds the listener for each download id; the entry is removed after the first matching
     * broadcast, so a listener fires at most once.
     */
    private LongSparseArray<DownloadCompleteListener> callbacksById = new LongSparseArray<>();
    private final Context context;
    private final FileUtils fileSaver;

    /**
     * Instances are built only through create.
     */
    private DownloadController(Context context) {
        this.context = context;
        this.fileSaver = new FileUtils(context);
    }

    public static DownloadController create(Context context) {
        return new DownloadController(context);
    }

    /**
     * The filter matches every ACTION_DOWNLOAD_COMPLETE, not just this id, so every registered
     * receiver gets every completion broadcast and the id check happens inside onReceive.
     */
    private void registerCompletionReceiver(long downloadId) {
        BroadcastReceiver completionReceiver = new BroadcastReceiver() {

            // Uses the id from the broadcast, not the id this receiver was made for, so whichever
            // receiver runs first handles it. With downloads 5 and 7 pending, a broadcast for 7
            // reaching 5's receiver calls 7's listener and unregisters 7's receiver; the other
            // receiver then finds no entry. A missing extra gives -1.
            @Override
            public void onReceive(Context ctxt, Intent intent) {
                // get the refid from the download manager
                long downloadId =
                        intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // remove it from our list
                if (callbacksById.get(downloadId) != null) {
                    DownloadCompleteListener listener = callbacksById.get(downloadId);
                    if (listener != null) {
                        listener.onDownloadComplete(downloadId);
                        // The listener runs before its receiver is unregistered.
                        unregisterCompletionReceiver(downloadId);
                    }
                    // Removing the entry turns later broadcasts for the same id into no-ops.
                    callbacksById.remove(downloadId);
                }
            }
        };

        // The instance is stored before it is registered, so the id always maps to the receiver
        // actually passed to registerReceiver.
        receiversByDownloadId.put(downloadId, completionReceiver);
        context.registerReceiver(completionReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Resolves the title from a string resource and queues the download with no description.
     */
    public long enqueueWithTitleRes(String remoteUrl, int fileNameRes, DownloadCompleteListener listener) {
        return enqueue(remoteUrl, null, context.getResources().getString(fileNameRes), listener);
    }

    /**
     * Titles the request with fileName and shows it in the downloads UI. The receiver and listener
     * are set up only after manager.enqueue returns, because both are keyed by the id it gives.
     */
    public long enqueue(String remoteUrl, String description, String fileName, DownloadCompleteListener listener) {
        Uri uri = Uri.parse(remoteUrl);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDescription(description);
        request.setTitle(fileName);

        //set visible and enable notification
            request.setVisibleInDownloadsUi(true);
            // Shows the notification while the download runs and keeps it after completion.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.allowScanningByMediaScanner();

        // enqueue file
        long downloadId = manager.enqueue(request);
        registerCompletionReceiver(downloadId);
        callbacksById.put(downloadId, listener);
        return downloadId;
    }

    /**
     * Same as enqueue with a null description.
     */
    public long enqueueWithTitle(String remoteUrl, String fileTitle, DownloadCompleteListener listener) {
        return enqueue(remoteUrl, null, fileTitle, listener);
    }

    /**
     * Opens the file only when the row's status is STATUS_SUCCESSFUL and a local URI is present;
     * in every other case it does nothing. The row's media type is passed with the URI to
     * FileUtils.openFile.
     */
    public void openCompletedDownload(long id) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (dm != null) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(id);
            Cursor c = dm.query(query);
            // An unknown id yields no row, so nothing is opened, but the cursor is still closed
            // below.
            if (c.moveToFirst()) {
                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                int status = c.getInt(columnIndex);
                String uri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                String mediaType = c.getString(c.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    if (uri != null) {
                        fileSaver.openFile(context, Uri.parse(uri), mediaType);
                    }
                }
            }

            c.close();
        }

    }

    /**
     * Android throws IllegalArgumentException for a receiver that is not currently registered, for
     * example one already unregistered; that exception is printed and swallowed here.
     */
    public void unregisterCompletionReceiver(long downloadId) {
        try {
            context.unregisterReceiver(receiversByDownloadId.get(downloadId));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from the completion receiver with the finished download's id, before its receiver is
     * unregistered. It does not check whether the download succeeded.
     */
    public interface DownloadCompleteListener {
        void onDownloadComplete(long downloadId);
    }
}
