/*
 * Base RecyclerView adapter that keeps a fixed number of placeholder rows at the top and fills the
 * rest from a list diffed by AsyncListDiffer. Submitted lists are diffed off the main thread. The
 * resulting updates go through OffsetListUpdateCallback, which moves every position past the
 * placeholders before notifying this adapter. getItemCount and getItem use the same offset, so
 * adapter positions and list indices stay aligned.
 */
package app.core;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AsyncListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Количество плейсхолдеров перед элементами списка
     */
    private final int placeholderCount;

    private final AsyncListDiffer<T> differ;
    private AsyncListDiffer.ListListener<T> listChangeListener;

    protected AsyncListAdapter(int placeholderCount, @NonNull DiffUtil.ItemCallback<T> diffUtilCallback) {
        this.placeholderCount = placeholderCount;

        differ = new AsyncListDiffer<>(new OffsetListUpdateCallback(this, placeholderCount),
                new AsyncDifferConfig.Builder<>(diffUtilCallback).build());

        // Sends every committed list to onCurrentListChanged.
        differ.addListListener(this::onCurrentListChanged);
    }

    /**
     * Valid only for positions at or after the placeholders: with placeholderCount 2, position 5
     * reads list index 3, while position 1 gives index -1 and makes get throw.
     */
    protected T getItem(int position) {
        int offset = position - placeholderCount;
        return differ.getCurrentList().get(offset);
    }

    /**
     * Subclasses that override this must call super, or the forwarding below stops.
     */
    @CallSuper
    public void onCurrentListChanged(@NonNull List<T> previousList, @NonNull List<T> currentList) {
        if (listChangeListener != null) {
            listChangeListener.onCurrentListChanged(previousList, currentList);
        }
    }

    public void submitList(List<T> list) {
        // Null clears the list; a new list replaces the current one once its diff is done.
        differ.submitList(list);
    }

    @Override
    public int getItemCount() {
        // Placeholders are counted even when the list is empty, so an empty list still shows
        // placeholderCount rows.
        return differ.getCurrentList().size() + this.placeholderCount;
    }

    // Shifts every list update by the placeholder count
    private static class OffsetListUpdateCallback implements ListUpdateCallback {

        private final RecyclerView.Adapter adapter;
        private final int offset;

        OffsetListUpdateCallback(RecyclerView.Adapter adapter, int offset) {
            this.adapter = adapter;
            this.offset = offset;
        }

        @Override
        public void onInserted(int position, int count) {
            adapter.notifyItemRangeInserted(position + offset, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            adapter.notifyItemRangeRemoved(position + offset, count);
        }

        @Override
        public void onMoved(int position, int count) {
            // Both the old and new positions are shifted, so a move from 0 to 3 with offset 1
            // becomes 1 to 4.
            adapter.notifyItemMoved(position + offset, count + offset);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            adapter.notifyItemRangeChanged(position + offset, count, payload);
        }
    }
}
