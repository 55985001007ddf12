package ru.torlenia;

import android.text.TextWatcher;

public interface TextWatcherListener extends TextWatcher {
}
