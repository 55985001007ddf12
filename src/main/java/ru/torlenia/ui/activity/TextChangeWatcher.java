/*
 * Adapts TextWatcherListener callbacks for an ElsMainFragment. onTextChanged calls the fragment's
 * static onTextChanged with the owner passed explicitly. The before and after callbacks go to
 * TextWatcherUtils along with this watcher.
 */
package ru.torlenia.ui.activity;

import android.text.Editable;

import ru.torlenia.TextWatcherListener;
import ru.torlenia.TextWatcherUtils;

/**
 * Forwards text changes to {@link ElsMainFragment}.
 */
public final class TextChangeWatcher implements TextWatcherListener {

  /**
   * Public and final, so the target fragment is fixed for the watcher's lifetime.
   */
  public final ElsMainFragment owner;

  public TextChangeWatcher(final ElsMainFragment owner) {
    this.owner = owner;
  }

  @Override
  public void afterTextChanged(final Editable editable) {
    TextWatcherUtils.afterTextChanged(this, editable);
  }

  @Override
  public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    TextWatcherUtils.beforeTextChanged(this, charSequence, start, count, after);
  }

  @Override
  public final void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
    // The owner is passed explicitly because the fragment's handler is static.
    ElsMainFragment.onTextChanged(this.owner, charSequence, start, before, count);
  }
}
