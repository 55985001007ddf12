/*
 * Handles taps on the promo field's end icon by telling the fragment's presenter that the promo
 * code was cleared, and reports the tap as handled.
 */
package ru.torlenia.ui.activity;

import android.widget.TextView;

import ru.torlenia.views.DrawableTouchListener;

class PromoClearListener extends DrawableTouchListener.RightDrawableTouchListener {

    final ElsMainFragment fragment;

    PromoClearListener(ElsMainFragment fragment, TextView view) {
        super(view);
        this.fragment = fragment;
    }

    @Override
    public boolean onDrawableClick() {
        fragment.presenter.onPromoCleared();
        return true;
    }

}
