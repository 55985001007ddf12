/*
 * Debounces search text by 500 ms. Each change cancels the pending search and posts a new one, so
 * only text left unchanged for 500 ms reaches onSearchChanged. The Handler binds to the
 * constructing thread's Looper, so the listener must be created on a thread that has one.
 */
package ru.torlenia;

import android.os.Handler;

import androidx.appcompat.widget.SearchView;

public abstract class SearchQueryListener implements SearchView.OnQueryTextListener {

    // When false, an empty query is dispatched at once instead of after the delay
    private boolean debounceEmptyQuery = true;
    private Handler handler = new Handler();
    private Runnable pendingSearch;

    private void dispatchSearch(String query) {
        onSearchChanged(query);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView's default behavior.
        return false;
    }

    public void setDebounceEmptyQuery(boolean debounceEmptyQuery) {
        this.debounceEmptyQuery = debounceEmptyQuery;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Cancelling first also stops a stale delayed search from firing after an immediate empty
        // dispatch.
        handler.removeCallbacks(pendingSearch);

        if (newText.isEmpty() && !debounceEmptyQuery) {
            onSearchChanged(newText);
        } else {
            pendingSearch = () -> dispatchSearch(newText);
            handler.postDelayed(pendingSearch, 500);
        }
        return true;
    }

    public abstract void onSearchChanged(String query);

}
