/*
 * Text watcher that delays reporting edits: each change cancels the pending report and schedules a
 * new one 500 ms later on the handler, so only the last edit in a burst reaches
 * onDelayedTextChanged. For example, typing "a" then "ab" within 500 ms gives one call with "ab".
 */
package ru.torlenia;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

public abstract class DelayedTextWatcher implements TextWatcher {

    private Handler handler = new Handler();
    private Runnable pendingRunnable;
    private boolean delayEmptyText;


    public DelayedTextWatcher() {
        this(false);
    }

    public DelayedTextWatcher(boolean delayEmptyText) {
        this.delayEmptyText = delayEmptyText;
    }

    private void dispatchDelayedText(CharSequence s) {
        onDelayedTextChanged(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        handler.removeCallbacks(pendingRunnable);
        // Cleared text is reported at once unless delayEmptyText is set.
        if (s.length() == 0 && !delayEmptyText) {
            onDelayedTextChanged(s.toString());
        } else {
            pendingRunnable = () -> this.dispatchDelayedText(s);
            handler.postDelayed(pendingRunnable, 500);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public abstract void onDelayedTextChanged(String text);
}
