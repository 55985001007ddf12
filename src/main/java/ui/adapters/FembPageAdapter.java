/*
 * Shows a searchable list of indexed book pages, each row holding a page number and that page's
 * text, on top of BaseRecyclerAdapter. The list may also hold other objects; isDataItem marks only
 * FembPageIndex entries as rows that this class creates and binds. allItems keeps the full list
 * from the constructor, while items is what gets displayed. PageFilter builds a narrowed list from
 * allItems and swaps it into items, and showAll puts allItems back.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.EmptyView;
import ru.torlenia.models.femb.FembPageIndex;

public class FembPageAdapter extends BaseRecyclerAdapter implements Filterable {
    private Filter filter;
    /**
     * The full, unfiltered list; the filter always searches this list and never the list currently
     * shown.
     */
    protected List<Object> allItems;

    private LayoutInflater inflater;

    public FembPageAdapter(Context context, List<Object> items, EmptyView emptyView) {
        super(context, items, null, emptyView);
        this.allItems = items;
        inflater = LayoutInflater.from(context);
    }

    private void bindPage(PageViewHolder holder, int position) {
        // The cast relies on isDataItem, so only FembPageIndex positions reach this bind.
        FembPageIndex item = (FembPageIndex) getItem(position);

        // The number follows a fixed prefix; for example, page 12 shows as "стр.12".
        holder.getPageView().setText("стр." + item.number);
        holder.getContentView().setText(item.content);
    }

    @Override
    protected void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPage((PageViewHolder) holder, position);
    }

    @Override
    public boolean isDataItem(int position) {
        return getItem(position) instanceof FembPageIndex;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_femb_page, parent, false);
        return new PageViewHolder(view);
    }


    /**
     * Drops any filter result and shows every item again.
     */
    public void showAll() {
        items = allItems;
        notifyDataSetChanged();
    }


    /**
     * The list emptied by clearItems is refilled with objects, and then the base class hook and a
     * full refresh both run.
     */
    public void addItems(ArrayList<Object> objects) {
        clearItems();
        items.addAll(objects);
        notifyItemsAdded();
        notifyDataSetChanged();
    }

    /**
     * Swipes cause no change in this list.
     */
    @Override
    public void onItemSwiped(int i, RecyclerView recyclerView) {

    }

    @Override
    public Filter getFilter() {
        // Created on first use and kept, so every query goes through the same Filter instance.
        if (filter == null) {
            filter = new PageFilter();
        }

        return filter;
    }


    private class PageFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A case-insensitive substring test on page content using toUpperCase; for example,
            // the query "сердце" matches "СЕРДЦЕ И СОСУДЫ". Page content must not be null.
            if (constraint != null && constraint.length() != 0) {
                List<Object> filterList = new ArrayList<>();
                for (Object item : allItems) {
                    if (item instanceof FembPageIndex) {
                        FembPageIndex page = (FembPageIndex) item;
                        if (page.content.toUpperCase().contains(constraint.toString().toUpperCase())) {
                            filterList.add(item);
                        }
                    } else {
                        // Entries that are not pages always pass, so they stay in the filtered
                        // list.
                        filterList.add(item);
                    }
                }

                results.values = filterList;
                results.count = filterList.size();
            } else {
                // An empty or null query returns allItems itself, not a copy.
                results.values = allItems;
                results.count = allItems.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter calls publishResults on the main thread, so items is replaced there before
            // the refresh.
            items = (ArrayList<Object>) results.values;
            notifyDataSetChanged();
        }
    }

    private class PageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView contentView;
        private TextView pageView;

        public PageViewHolder(View itemView) {
            super(itemView);

            contentView = itemView.findViewById(R.id.content);
            pageView = itemView.findViewById(R.id.page);

            itemView.setOnClickListener(this);
        }

        public TextView getContentView() {
            return contentView;
        }

        public TextView getPageView() {
            return pageView;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the current position, or -1 (NO_POSITION) while the row is
            // not bound; such clicks are ignored, as are clicks without a listener.
            int position = getAdapterPosition();
            // The base class supplies itemClickListener; clicks go to it together with the clicked
            // row view.
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(v, position);
            }
        }
    }
}
