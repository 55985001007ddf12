/*
 * Runnable that downloads one page image for a book with FileDownloader and reports the outcome as
 * a "page-download-task-complete" broadcast. BookDownloadTask queues these tasks and counts their
 * results to track the book's progress.
 */
package ru.torlenia.network;

import android.content.Intent;

import java.io.File;
import java.io.IOException;

import ru.torlenia.models.femb.FembRecord;

final class PageDownloadTask implements Runnable {
    private final String url;
    private final String targetPath;
    private final FembRecord book;
    private FembDownloadManager manager;

    public PageDownloadTask(FembDownloadManager context, FembRecord book, String url, String targetPath) {
        manager = context;
        this.book = book;
        this.url = url;
        this.targetPath = targetPath;
    }

    private Intent createResultIntent() {
        Intent intent = new Intent("page-download-task-complete");
        intent.putExtra("book", book);
        return intent;
    }

    /**
     * Only the file name is sent, for example "page0007.jpg" from ".../pages/page0007.jpg";
     * BookDownloadTask adds it to the book's tags.
     */
    private void notifySuccess(String path) {
        File file = new File(path);
        Intent intent = createResultIntent();
        intent.putExtra("status", 0);
        intent.putExtra("name", file.getName());
        manager.broadcastManager.sendBroadcast(intent);
    }

    @Override
    public final void run() {
        FileDownloader fd = new FileDownloader(manager, url, targetPath);

        try {
            // Each page outcome produces exactly one broadcast: success after the file is written,
            // or failure with status 1.
            fd.download();
        } catch (IOException e) {
            // An I/O failure is reported as a failed page
            Intent intent = createResultIntent();
            intent.putExtra("status", 1);
            intent.putExtra("message", e.toString());
            // The URL rides along with the failure, but BookDownloadTask reads only status and
            // message from it.
            intent.putExtra("url", url);
            manager.broadcastManager.sendBroadcast(intent);
            return;
        } catch (Exception e) {
            String message = e.toString();
            Intent intent = createResultIntent();
            intent.putExtra("status", 1);
            intent.putExtra("message", message);
            intent.putExtra("url", url);
            manager.broadcastManager.sendBroadcast(intent);
            return;
        }

        notifySuccess(targetPath);
    }
}
