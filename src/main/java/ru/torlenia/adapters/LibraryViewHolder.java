/*
 * Binds a library record's title and author views and forwards a tap anywhere on the row to the
 * owner's clickListener2 with the row's position, doing nothing while no listener is set.
 */
package ru.torlenia.adapters;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import ru.torlenia.R;

final class LibraryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private LibraryAdapter owner;
    public TextView titleView;
    public TextView authorView;

    public LibraryViewHolder(LibraryAdapter owner, View view) {
        super(view);
        this.owner = owner;
        this.titleView = (TextView)view.findViewById(R.id.book_title);
        this.authorView = (TextView)view.findViewById(R.id.book_author);
        // The row view is stored as its own tag.
        view.setTag(view);
        view.setOnClickListener(this);
    }

    public final void onClick(View view) {
        if(this.owner.clickListener2 != null) {
            this.owner.clickListener2.onItemClick(this.getPosition());
        }

    }
}
