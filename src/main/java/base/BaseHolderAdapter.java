/*
 * Keeps the row list, the item count and the attached RecyclerView's context for concrete
 * adapters, which create holders through inflate and bind rows from items. setItems swaps the list
 * and redraws all rows; the static setup helpers only delegate to RecyclerSetup.
 */
package base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import recycler.RecyclerSetup;

/**
 * Adapter over a list of items; subclasses create and bind the rows.
 */
public abstract class BaseHolderAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    protected List<T> items = new ArrayList<>();

    /**
     * The context of the RecyclerView this adapter is attached to; set before any row is bound.
     */
    protected Context context;

    public static void setup(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        RecyclerSetup.setup(recyclerView, adapter);
    }

    public static void setup(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
        RecyclerSetup.setup(recyclerView, adapter, layoutManager);
    }

    /**
     * The list is kept by reference, not copied; a null list makes getItemCount throw.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public T getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        context = recyclerView.getContext();
    }

    /**
     * With 3 items only position 2 is last; an empty list gives -1, which no bound position
     * equals.
     */
    protected boolean isLastPosition(int position) {
        return position == getItemCount() - 1;
    }

    protected View inflate(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }
}
