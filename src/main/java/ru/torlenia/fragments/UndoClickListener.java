/*
 * Undo action for a swiped favorite: puts the removed item back into the adapter's list at its old
 * index and signals the insertion.
 */
package ru.torlenia.fragments;

import android.view.View;

import ru.torlenia.models.FavoriteItem;

final class UndoClickListener implements View.OnClickListener {
    private FavoritesAdapter adapter;
    private int position;
    private FavoriteItem item;

    UndoClickListener(FavoritesAdapter adapter, int position, FavoriteItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(final View view) {
        // The index was captured at swipe time; if the list has shrunk below that index since
        // then, the insert throws IndexOutOfBoundsException.
        adapter.items.add(position, item);
        adapter.notifyItemInserted(position);
    }
}
