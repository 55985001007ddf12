/*
 * Lists pages, each with its name and a "стр." page number, and supports text filtering through
 * PagesFilter. allItems keeps the unfiltered list that filtering reads from, while items holds
 * what is shown. setItems replaces both, and resetItems2 restores the unfiltered list.
 */
package ru.torlenia.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.EmptyStateInfo;
import ru.torlenia.models.femb.FembRank;

public class PagesAdapter extends BaseListAdapter implements Filterable {
    private android.widget.Filter filter;
    /**
     * Starts as the same list object passed to the constructor and is the source PagesFilter
     * searches on every query.
     */
    List allItems;
    private LayoutInflater inflater;

    public PagesAdapter(Context context, List items, EmptyStateInfo emptyStateInfo) {
        super(context, items, null, emptyStateInfo);
        this.allItems = items;
        this.inflater = LayoutInflater.from(context);
    }

    protected final RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent) {
        View view = this.inflater.inflate(R.layout.femb_page_item, parent, false);

        return new PageViewHolder(this, view);
    }

    public void onPageChanged(int position, RecyclerView recyclerView) {
    }

    protected final void bindCustomItem(RecyclerView.ViewHolder holder, int position) {
        PageViewHolder viewHolder = (PageViewHolder)holder;
        FembRank page = (FembRank)this.getItem(position);
        // E.g. rank 12 is shown as "стр.12".
        viewHolder.pageView.setText("стр." + String.valueOf(page.rank));
        viewHolder.contentView.setText(page.name);
    }

    public final void setItems(ArrayList items) {
        this.resetItems();
        this.items.addAll(items);
        this.addEmptyItem();
        // From here allItems and items refer to one list object, so later searches run over the
        // list just set.
        this.allItems = this.items;
        this.notifyDataSetChanged();
    }

    public final boolean isCustomItem(int position) {
        return this.getItem(position) instanceof FembRank;
    }

    public final void resetItems2() {
        this.items = this.allItems;
        this.notifyDataSetChanged();
    }

    public android.widget.Filter getFilter() {
        // Created on first use and then reused, so repeated getFilter calls share one filter.
        if(this.filter == null) {
            this.filter = new PagesFilter(this, (byte)0);
        }

        return this.filter;
    }
}
