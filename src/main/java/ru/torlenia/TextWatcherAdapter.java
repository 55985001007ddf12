/*
 * Static no-op counterparts of EditTextWatcher's two default callbacks. Each ignores all its
 * arguments.
 */
package ru.torlenia;

import android.text.Editable;

public final class TextWatcherAdapter {

    public static void beforeTextChanged(EditTextWatcher watcher, CharSequence s, int start, int count, int after) {
    }

    public static void afterTextChanged(EditTextWatcher watcher, Editable s) {
    }

}
