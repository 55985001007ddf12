/*
 * Reacts to taps on the text field's right-hand drawable by calling onPromoCleared on the owning
 * fragment's presenter, so the presenter decides what clearing means.
 */
package ru.torlenia.ui.activity;

import android.widget.TextView;

import ru.torlenia.views.DrawableTouchListener;

class ClearIconListener extends DrawableTouchListener.RightDrawableTouchListener {
    final ElsMainFragment fragment;

    ClearIconListener(final ElsMainFragment fragment, final TextView editText) {
        super(editText);

        this.fragment = fragment;
    }

    @Override
    public boolean onDrawableClicked() {
        fragment.presenter.onPromoCleared();

        return true;
    }
}
