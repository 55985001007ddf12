/*
 * Holds a page row's content and page-number views and reports a tap on the row to the owner's
 * clickListener2 with the row's position; taps are ignored while no listener is set.
 */
package ru.torlenia.adapters;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import ru.torlenia.R;

final class PageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private PagesAdapter owner;
    TextView contentView;
    TextView pageView;

    public PageViewHolder(PagesAdapter owner, View view) {
        super(view);
        this.owner = owner;
        this.contentView = (TextView)view.findViewById(R.id.content);
        this.pageView = (TextView)view.findViewById(R.id.page);
        view.setOnClickListener(this);
    }

    public final void onClick(View view) {
        if(this.owner.clickListener2 != null) {
            this.owner.clickListener2.onItemClick(this.getPosition());
        }

    }
}
