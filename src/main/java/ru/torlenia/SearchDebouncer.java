/*
 * Forwards the SearchView query to onQuerySubmitted once typing pauses for 500 ms, cancelling the
 * pending dispatch on every change. An emptied query is sent at once only after
 * setSearchOnEmpty(false); by default it is debounced too.
 */
package ru.torlenia;

import android.os.Handler;

import androidx.appcompat.widget.SearchView;

public abstract class SearchDebouncer implements SearchView.OnQueryTextListener {
	private Handler handler = new Handler();
	private Runnable pendingRunnable;

	private boolean searchOnEmpty = true;

	public abstract void onQuerySubmitted(String query);

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Returning false lets the SearchView carry out its default submit action.
		return false;
	}

	public void setSearchOnEmpty(boolean searchOnEmpty) {
		this.searchOnEmpty = searchOnEmpty;
	}

	@Override
	public boolean onQueryTextChange(final String newText) {
		handler.removeCallbacks(pendingRunnable);
		if (newText.isEmpty() && !searchOnEmpty) {
			onQuerySubmitted(newText);
		} else {
			pendingRunnable = () -> dispatchQuery(newText);
			handler.postDelayed(pendingRunnable, 500);
		}
		return true;
	}

	private void dispatchQuery(String newText) {
		onQuerySubmitted(newText);
	}
}
