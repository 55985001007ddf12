/*
 * Finishes the fade-in of a favorites card's recent-entries panel by darkening the toggle text and
 * recording the visible state, 0, in the holder.
 */
package ru.torlenia.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;

final class ExpandAnimationListener extends AnimatorListenerAdapter {
    private FavoritesViewHolder holder;

    ExpandAnimationListener(FavoritesViewHolder holder) {
        this.holder = holder;
    }

    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.holder.lastView.setTextColor(Color.parseColor("#212121"));
        this.holder.visibilityState = 0;
    }
}
