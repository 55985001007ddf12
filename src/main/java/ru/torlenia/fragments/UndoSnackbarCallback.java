/*
 * Snackbar callback for a swiped favorite that, when the snackbar closes without undo, saves the
 * removal through the fragment's data source and records a toggle_favorite event with the item's
 * kind. If the snackbar closed by timeout and the list is empty, it also leaves the screen.
 */
package ru.torlenia.fragments;

import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;

import ru.torlenia.models.FavoriteItem;

/**
 * Commits a swiped removal whenever the snackbar goes away without undo; the undo action does not
 * commit.
 */
final class UndoSnackbarCallback extends Snackbar.Callback {
    private boolean shown;
    private FavoritesAdapter adapter;
    private FavoriteItem item;

    UndoSnackbarCallback(FavoritesAdapter adapter, FavoriteItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        // shown ignores a dismissal that arrives before onShown, and resetting it means the
        // removal is saved at most once per callback.
        if (shown && event != DISMISS_EVENT_ACTION) {
            shown = false;
            adapter.fragment.dataSource.setFavorite(adapter.sectionId,
                    this.item.id, this.item.position, null, false);

            Bundle parameters = new Bundle();
            parameters.putInt("toggle_favorite_action", 10012);
            parameters.putInt("type", this.item.kind);
            android.support.v4.os.a_2.a(
                    adapter.activity, "toggle_favorite", parameters);

            // Only a timeout leaves the screen when no favorites remain; other dismissals, such as
            // a swipe-away or a replacing snackbar, save the removal but stay on the screen.
            if (event == DISMISS_EVENT_TIMEOUT && adapter.items.size() == 0) {
                adapter.activity.onBackPressed();
            }
        }
    }

    @Override
    public void onShown(Snackbar snackbar) {
        super.onShown(snackbar);
        shown = true;
    }
}
