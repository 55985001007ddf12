/*
 * Reports text only after it has stayed unchanged for 500 ms, because each change cancels the
 * pending callback and posts a new one. An emptied field is reported at once unless searchOnEmpty
 * is true; then it is debounced like any other text.
 */
package ru.torlenia;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

public abstract class DebouncedTextWatcher implements TextWatcher {
	/**
	 * Handler() binds to the creating thread's Looper, so the watcher must be built on a thread
	 * that has one.
	 */
	private Handler handler = new Handler();
	private Runnable pendingRunnable;

	private boolean searchOnEmpty = false;

	public DebouncedTextWatcher(boolean searchOnEmpty) {
		this.searchOnEmpty = searchOnEmpty;
	}

	public DebouncedTextWatcher() {
	}

	public abstract void onTextDebounced(String query);

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// empty
	}

	@Override
	public void onTextChanged(final CharSequence s, int start, int before, int count) {
		handler.removeCallbacks(pendingRunnable);
		if (s.length() == 0 && !searchOnEmpty) {
			onTextDebounced(s.toString());
		} else {
			pendingRunnable = () -> dispatchText(s);
			handler.postDelayed(pendingRunnable, 500);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// empty
	}

	private void dispatchText(CharSequence query) {
		onTextDebounced(query.toString());
	}
}
