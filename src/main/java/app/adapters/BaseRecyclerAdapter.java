package app.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import listeners.ItemClickListener;

/**
 * Recycler adapter over a list that may mix data items with extra rows (headers and the like).
 * isDataItem tells them apart; each kind gets its own create and bind hooks.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_DATA = 0;
    private static final int TYPE_EXTRA = 1;

    protected final Context context;
    protected final List<T> items;
    protected ItemClickListener itemClickListener;

    public BaseRecyclerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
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
        return isDataItem(position) ? TYPE_DATA : TYPE_EXTRA;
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

    protected abstract RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * Lists of data items alone never reach the extra hooks.
     */
    protected RecyclerView.ViewHolder onCreateExtraViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    protected void onBindExtraViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
