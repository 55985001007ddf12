/*
 * RecyclerView adapter over a FavoriteListFragment's favorites that shows each title as HTML and
 * supports swipe-to-remove with undo. When a swipe reports a position through onPageChanged, the
 * item is removed from the list at once and a Snackbar is shown with UndoClickListener as its undo
 * action and UndoSnackbarCallback as its callback. UndoClickListener puts the item back, and
 * UndoSnackbarCallback saves the removal through the fragment's data source when the snackbar
 * closes without undo. Taps on a row reach itemListener through NameViewHolder.
 */
package ru.torlenia.fragments;

import android.app.Activity;
import com.google.android.material.snackbar.Snackbar;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import ru.torlenia.R;
import ru.torlenia.callbacks.IntCallback;
import ru.torlenia.common.PageListener;
import ru.torlenia.models.FavoriteItem;

final class FavoritesAdapter
        extends RecyclerView.Adapter<NameViewHolder> implements PageListener {
    ArrayList items;
    Activity activity;
    FavoriteListFragment fragment;
    IntCallback itemListener;
    int sectionId;
    private Snackbar snackbar;

    public FavoritesAdapter(FavoriteListFragment fragment,
                            Activity activity,
                            ArrayList items,
                            int sectionId) {
        this.fragment = fragment;
        this.activity = activity;
        this.items = items;
        this.sectionId = sectionId;
    }

    /**
     * Keeps the same list instance, so any holder of the list passed to the constructor sees the
     * new contents; a full data change is signalled because every position may have moved.
     */
    void replaceItems(ArrayList newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public FavoriteItem getItem(int position) {
        return (FavoriteItem) items.get(position);
    }

    public void dismissSnackbar() {
        if (snackbar != null && snackbar.d()) {
            snackbar.c();
        }
    }

    @Override
    public boolean canLoadPage(int position1, int position2) {
        // Returns false for every pair of positions, so favorites have no move handling in this
        // adapter.
        return false;
    }

    public void setItemListener(IntCallback listener) {
        itemListener = listener;
    }

    @Override
    public void onPageChanged(int position, RecyclerView recyclerView) {
        // The item and its position are captured before removal so the undo listener can reinsert
        // it at the same index: removing index 2 of 5 leaves 4 items, and undo puts it back at 2.
        final FavoriteItem item = (FavoriteItem) items.get(position);

        items.remove(position);
        notifyItemRemoved(position);

        snackbar = Snackbar.a(recyclerView,
                "Удалено из избранного", Snackbar.LENGTH_LONG)
                .a("Отмена", new UndoClickListener(this, position, item))
                .a(new UndoSnackbarCallback(this, item));
        snackbar.b();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(NameViewHolder viewHolder, int position) {
        // Titles are parsed as HTML, so markup inside a title is rendered as styled text.
        viewHolder.nameView.setText(Html.fromHtml(((FavoriteItem) items.get(position)).title));
    }

    @Override
    public NameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View inflated = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.name_desc_list_item, parent, false);
        return new NameViewHolder(this, inflated);
    }
}
