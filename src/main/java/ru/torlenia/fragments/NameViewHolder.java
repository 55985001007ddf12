/*
 * Row holder for FavoritesAdapter that finds the name TextView once and passes taps on the whole
 * row to the adapter's itemListener with the row's position; taps are ignored while no listener is
 * set.
 */
package ru.torlenia.fragments;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import ru.torlenia.R;

final class NameViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {
    private FavoritesAdapter adapter;

    public TextView nameView;

    @Override
    public void onClick(final View view) {
        if (adapter.itemListener != null)
            adapter.itemListener.onResult(getPosition());
    }

    public NameViewHolder(FavoritesAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        itemView.setOnClickListener(this);
        nameView = (TextView) itemView.findViewById(R.id.name);
    }
}
