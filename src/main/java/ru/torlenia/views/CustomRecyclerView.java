/*
 * RecyclerView that shows a separate empty view in its place while the adapter has no items. An
 * observer on the current adapter checks the item count again after each change it handles, and
 * setAdapter and setEmptyView check it at once, so the visibility of both views follows the data.
 */
package ru.torlenia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {

    /**
     * Optional; until it is set, visibility is never changed.
     */
    private View emptyView;

    /**
     * The empty state is updated on notifyDataSetChanged and on item range insertions and removals.
     */
    private AdapterDataObserver adapterDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            onDataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            onDataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            onDataChanged();
        }
    };

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void onDataChanged() {
        updateEmptyState();
    }

    private void updateEmptyState() {
        if(emptyView == null || getAdapter() == null) {
            return;
        }
        // True when the adapter has no items: 0 items shows the empty view and hides the list, and
        // 5 items does the reverse.
        final boolean containsItems = getAdapter().getItemCount() == 0;
        emptyView.setVisibility(containsItems ? View.VISIBLE : View.GONE);
        // GONE rather than INVISIBLE, so the hidden view takes no space in the layout.
        setVisibility(containsItems ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // The old adapter is unregistered before it is replaced so it stops toggling visibility;
        // getAdapter still returns it until super.setAdapter runs.
        if(getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(adapterDataObserver);
        }
        if(adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }
        super.setAdapter(adapter);
        // Applies the new adapter's current count at once instead of waiting for its next change.
        updateEmptyState();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyState();
    }
}
