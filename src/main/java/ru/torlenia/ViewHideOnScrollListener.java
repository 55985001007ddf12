/*
 * Hides the view from getTargetView by sliding it up getHiddenOffset pixels and shows it by
 * returning to zero, each over a 200 ms animation.
 */
package ru.torlenia;

import android.view.View;

public abstract class ViewHideOnScrollListener extends HideOnScrollListener {
    private final int animationDuration = 200;

    @Override
    public void onScrollStart() {
    }

    public abstract View getTargetView();

    public abstract int getHiddenOffset();

    @Override
    public void onShow() {
        getTargetView().animate().setDuration(animationDuration).translationY(0);
    }

    @Override
    public void onHide() {
        getTargetView().animate().setDuration(animationDuration).translationY(-getHiddenOffset());
    }
}
