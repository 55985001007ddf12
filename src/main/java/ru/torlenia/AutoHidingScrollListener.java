/*
 * Turns the show and hide callbacks into a 200 ms vertical slide of a subclass-supplied view.
 * Hiding moves the view up by getHiddenOffset pixels, and showing returns it to translation 0.
 */
package ru.torlenia;

import android.view.View;

public abstract class AutoHidingScrollListener extends InfiniteScrollListener {

    private final int ANIMATION_DURATION = 200;

    @Override
    public void onScrollChanged() {

    }

    @Override
    public void onShow() {
        getAnimatedView().animate().setDuration(ANIMATION_DURATION).translationY(0);
    }

    @Override
    public void onHide() {
        getAnimatedView().animate().setDuration(ANIMATION_DURATION).translationY(-getHiddenOffset());
    }

    public abstract View getAnimatedView();

    public abstract int getHiddenOffset();

}
