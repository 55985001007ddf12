/*
 * Finishes the fade-out of a favorites card's recent-entries panel. When the animation ends it
 * hides the panel, records the hidden state in the holder and recolors the toggle text with the
 * primary color.
 */
package ru.torlenia.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ru.torlenia.R;

final class CollapseAnimationListener extends AnimatorListenerAdapter {
    private FavoritesViewHolder holder;

    CollapseAnimationListener(FavoritesViewHolder holder) {
        this.holder = holder;
    }

    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // 8 is View.GONE, so the panel stops taking layout space once it has faded.
        this.holder.lastOpenLayout.setVisibility(8);
        this.holder.visibilityState = 8;
        this.holder.lastView.setTextColor(this.holder.owner.context2.getResources().getColor(R.color.colorPrimary));
    }
}
