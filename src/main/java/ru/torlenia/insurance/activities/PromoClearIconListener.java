/*
 * Handles taps on the clear icon at the right of the promo field, which onPromoTextChanged
 * installs. Each tap calls the activity presenter's resetPromo and returns true.
 */
package ru.torlenia.insurance.activities;

import android.widget.TextView;

import ru.torlenia.views.DrawableTouchListener;

class PromoClearIconListener extends DrawableTouchListener.RightDrawableTouchListener {

    final IngosstrakhMainActivity mainActivity;

    PromoClearIconListener(IngosstrakhMainActivity mainActivity, TextView input) {
        super(input);
        this.mainActivity = mainActivity;
    }

    @Override
    public boolean onDrawableClick() {
        mainActivity.presenter.resetPromo();
        return true;
    }
}
