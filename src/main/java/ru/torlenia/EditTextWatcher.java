package ru.torlenia;

import android.text.TextWatcher;

public interface EditTextWatcher extends TextWatcher {

}
