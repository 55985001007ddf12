/*
 * TextWatcher whose before and after callbacks default to TextWatcherUtils, so implementers need
 * only supply onTextChanged.
 */
package ru.torlenia;

import android.text.Editable;
import android.text.TextWatcher;

public interface TextWatcherListener extends TextWatcher {

    @Override
    default void beforeTextChanged(CharSequence s, int start, int count, int after) {
        TextWatcherUtils.beforeTextChanged(this, s, start, count, after);
    }

    @Override
    default void afterTextChanged(Editable s) {
        TextWatcherUtils.afterTextChanged(this, s);
    }
}
