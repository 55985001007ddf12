/*
 * Undo action for the favorite snackbar: each click calls buildMenuItems again, which flips the
 * favorite flag and stores and broadcasts that change.
 */
package ru.torlenia.activities;

import android.view.View;

final class FavoriteUndoListener implements View.OnClickListener {
    private BaseFavoriteActivity activity;

    FavoriteUndoListener(BaseFavoriteActivity baseFavoriteActivity) {
        this.activity = baseFavoriteActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.buildMenuItems();
    }
}
