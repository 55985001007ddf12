/*
 * Click handler for the overlay retry button that calls onRetry on every non-null listener in the
 * static LoadingOverlay list, so listeners registered through all overlays fire together.
 */
package ru.torlenia.views;

import android.view.View;

import java.util.Iterator;

final class RetryClickListener implements View.OnClickListener {
    RetryClickListener(LoadingOverlay overlay) {
    }

    @Override
    public final void onClick(View v) {
        Iterator listenerIterator = LoadingOverlay.listeners.iterator();
        while (listenerIterator.hasNext()) {
            OnRetryListener listener = (OnRetryListener) listenerIterator.next();
            if (listener != null) {
                listener.onRetry();
            }
        }
    }
}
