/*
 * Handles an intent carrying a status code and a FembRecord, reports the outcome through the
 * owning FembDownloadService under "book-download-complete", and stops that service once
 * FembStorage holds no books.
 */
package ru.torlenia.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.core.AnalyticsHelper;
import ru.torlenia.common.FembStorage;
import ru.torlenia.models.femb.FembRecord;

final class FembDownloadReceiver extends BroadcastReceiver {
	@Override
	public final void onReceive(Context context, Intent intent) {
		// A missing status defaults to 0, which takes the success branch.
		int status = intent.getIntExtra("status", 0);
		FembRecord book = (FembRecord)intent.getSerializableExtra("book");
		// Any non-zero status is reported as 1 together with the intent's message. A zero status
		// is reported as 0 with no message and also logged to analytics under the book title.
		if (status != 0) {
			String message = intent.getStringExtra("message");
			service.broadcastStatus(book, 1, message, "book-download-complete");
            Log.d("FEMB_DOWNLOAD_SERVICE", book.code + " FAILURE " + message);
		}
		else {
            service.broadcastStatus(book, 0, null, "book-download-complete");
            AnalyticsHelper.getInstance().logEventWithName("femb_book_downloaded", book.title);
            Log.d("FEMB_DOWNLOAD_SERVICE", book.code + " OK");
		}
        // Runs after either branch, so the service stops only if getBooks() is empty at this
        // moment, whatever this result was.
        if (FembStorage.getInstance().getBooks().size() == 0) {
            Log.d("FEMB_DOWNLOAD_SERVICE", "STOP");
            service.stopForeground(true);
            service.stopSelf();
        }
	}
	
	/**
	 * Set once by the constructor; every call in onReceive goes through it.
	 */
	private FembDownloadService service;
    
    FembDownloadReceiver(FembDownloadService svc)
    {
        super();
        service = svc;
    }
}
