/*
 * Static hooks called by TextWatcherListener's default callbacks; both have empty bodies and
 * ignore their arguments.
 */
package ru.torlenia;

import android.text.Editable;

public final class TextWatcherUtils {
	public static void beforeTextChanged(TextWatcherListener watcherListener, CharSequence s, int start, int count, int after) {
	}

	public static void afterTextChanged(TextWatcherListener watcherListener, Editable s) {
	}
}
