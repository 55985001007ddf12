/*
 * Base RecyclerView adapter that diffs lists with AsyncListDiffer and reserves the first
 * headerCount adapter positions for headers. Diff results pass through OffsetListUpdateCallback,
 * which shifts positions by headerCount before notifying this adapter, so header rows are
 * untouched by list changes. Subclasses read items through getItem using adapter positions, and
 * new lists arrive through submitList. When the differ commits a list, onCurrentListChanged
 * forwards the old and new lists.
 */
package app.common;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Поддерживает списки с заголовками
 */
public abstract class OffsetListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final AsyncListDiffer<T> differ;
    private final int headerCount;
    private AsyncListDiffer.ListListener<T> listChangeListener;

    protected OffsetListAdapter(int headerCount, DiffUtil.ItemCallback<T> diffCallback) {
        this.headerCount = headerCount;
        // для слушателей обновлений адаптера ViewHolder должны быть смещены
        OffsetListUpdateCallback offsetListUpdateCallback = new OffsetListUpdateCallback(this,
                headerCount);
        AsyncDifferConfig<T> config = new AsyncDifferConfig.Builder<>(diffCallback).build();
        // The differ notifies the offset callback rather than this adapter directly, so every
        // notification it sends is already shifted.
        this.differ = new AsyncListDiffer<>(offsetListUpdateCallback, config);

        differ.addListListener(this::onCurrentListChanged);
    }

    /**
     * Position is an adapter position and must be at least headerCount. For example, with
     * headerCount 1, position 3 reads list index 2.
     */
    protected T getItem(int position) {
        List<T> list = differ.getCurrentList();
        int itemPosition = position - headerCount;
        return list.get(itemPosition);
    }

    public void onCurrentListChanged(List<T> previousList, List<T> currentList) {
        if (listChangeListener != null) {
            listChangeListener.onCurrentListChanged(previousList, currentList);
        }
    }

    public void submitList(List<T> list) {
        // Diffing runs in the background, and getCurrentList keeps returning the old list until
        // the result is committed.
        differ.submitList(list);
    }

    @Override
    public int getItemCount() {
        // For example, 5 items with headerCount 1 give 6 rows.
        return differ.getCurrentList().size() + headerCount;
    }

    /**
     * Адаптирует уведомления об изменении списка, смещая их на количество заголовков
     */
    private static class OffsetListUpdateCallback implements ListUpdateCallback {

        private final RecyclerView.Adapter adapter;
        private final int offset;

        OffsetListUpdateCallback(RecyclerView.Adapter adapter, int offset) {
            this.adapter = adapter;
            this.offset = offset;
        }

        @Override
        public void onRemoved(int position, int count) {
            // For example, with offset 2, removing list item 0 notifies adapter position 2.
            adapter.notifyItemRangeRemoved(position + offset, count);
        }

        @Override
        public void onInserted(int position, int count) {
            // Only the position is shifted; the count is passed unchanged.
            adapter.notifyItemRangeInserted(position + offset, count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            // Both positions are shifted past the headers.
            adapter.notifyItemMoved(fromPosition + offset, toPosition + offset);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            // The payload is passed through unchanged, so partial binds still receive it.
            adapter.notifyItemRangeChanged(position + offset, count, payload);
        }
    }
}
