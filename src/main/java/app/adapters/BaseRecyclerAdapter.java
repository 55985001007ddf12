package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.common.ItemActionListener;
import listeners.ItemClickListener;
import ru.torlenia.R;
import ru.torlenia.models.EmptyView;

/**
 * Recycler adapter over a list that may mix data items with extra rows (headers and the like).
 * isDataItem tells them apart; each kind gets its own create and bind hooks.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemActionListener {

    private static final int TYPE_DATA = 0;
    private static final int TYPE_EXTRA = 1;
    private static final int TYPE_EMPTY = 2;

    protected final Context context;
    protected List<T> items;
    protected ItemClickListener itemClickListener;
    private EmptyView emptyView;

    public BaseRecyclerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * A non-null header title becomes the first row; a non-null empty view is shown as a row while
     * the list holds no data items.
     */
    @SuppressWarnings("unchecked")
    public BaseRecyclerAdapter(Context context, List<T> items, String headerTitle, EmptyView emptyView) {
        this(context, items);
        this.emptyView = emptyView;
        if (headerTitle != null) {
            items.add(0, (T) headerTitle);
        }
        updateEmptyState();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isDataItem(position)) {
            return TYPE_DATA;
        }
        return items.get(position) instanceof EmptyView ? TYPE_EMPTY : TYPE_EXTRA;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_DATA ? onCreateDataViewHolder(parent, viewType) : onCreateExtraViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isDataItem(position)) {
            onBindDataViewHolder(holder, position);
        } else {
            onBindExtraViewHolder(holder, position);
        }
    }

    public abstract boolean isDataItem(int position);

    /**
     * Subclasses that build every row in onCreateViewHolder and onBindViewHolder leave the data
     * hooks alone.
     */
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    protected void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * The extra rows are the header title and the empty view.
     */
    protected RecyclerView.ViewHolder onCreateExtraViewHolder(ViewGroup parent, int viewType) {
        int layoutId = viewType == TYPE_EMPTY ? emptyView.resourceId : R.layout.list_item_adapter_header;
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false)) {
        };
    }

    protected void onBindExtraViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof EmptyView) {
            ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(((EmptyView) item).title);
            ((TextView) holder.itemView.findViewById(R.id.tv_subtitle)).setText(((EmptyView) item).suggestion);
        } else {
            ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(String.valueOf(item));
        }
    }

    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyItemsAdded();
    }

    /**
     * Removes the data items, keeping the header and showing the empty view.
     */
    public void clearItems() {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (isDataItem(i)) {
                items.remove(i);
            }
        }
        notifyItemsAdded();
    }

    /**
     * Call after data items were added: drops the empty view row and refreshes the list.
     */
    public void notifyItemsAdded() {
        updateEmptyState();
        notifyDataSetChanged();
    }

    /**
     * Call after a data item was inserted; removes the empty view row if it is shown.
     */
    public void onItemInserted() {
        updateEmptyState();
    }

    /**
     * Shows the empty view row when no data items are left, and drops it otherwise.
     */
    @SuppressWarnings("unchecked")
    public void updateEmptyState() {
        if (emptyView == null) {
            return;
        }
        boolean hasData = false;
        for (int i = 0; i < items.size(); i++) {
            hasData |= items.get(i) != emptyView && isDataItem(i);
        }
        int position = items.indexOf(emptyView);
        if (!hasData && position == -1) {
            items.add((T) emptyView);
            notifyItemInserted(items.size() - 1);
        } else if (hasData && position != -1) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public boolean onItemMove(int source, int target, RecyclerView recyclerView) {
        return false;
    }

    @Override
    public void onItemSwiped(int position, RecyclerView recyclerView) {
    }
}
