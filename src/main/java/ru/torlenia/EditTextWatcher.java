/*
 * Lets implementers override only onTextChanged, since the before and after callbacks default to
 * no-ops.
 */
package ru.torlenia;

import android.text.Editable;
import android.text.TextWatcher;

public interface EditTextWatcher extends TextWatcher {

    @Override
    default void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    default void afterTextChanged(Editable s) {
    }

}
