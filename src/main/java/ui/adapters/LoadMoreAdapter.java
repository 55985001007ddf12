/*
 * Base adapter for a paged list that adds one trailing row below the items: a progress footer
 * while loading, or an error row with a retry button after a failed load. Subclasses supply the
 * item holders and the binding through createItemViewHolder and bindItem. The base class decides
 * the row types and the row count, and in a grid it gives the extra row a full-width span. The
 * caller sets the loading and failure flags, and these setters do not notify the adapter, so the
 * caller must refresh the list after changing them.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.torlenia.R;

public abstract class LoadMoreAdapter<T>
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_VIEW_TYPE_FOOTER = 1;
    private static final int ITEM_VIEW_TYPE_ERROR = 2;
    private static final int ITEM_VIEW_TYPE_ITEM = 3;

    /**
     * items is never assigned in this class, so a subclass must fill it, and null counts as empty.
     * context is filled in when the adapter is attached to a RecyclerView.
     */
    protected List<T> items;
    protected Context context;
    private boolean loading = false;
    private boolean loadFailed = false;
    private View.OnClickListener retryListener;
    private RecyclerView.LayoutManager layoutManager;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == ITEM_VIEW_TYPE_FOOTER) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.footer_loading, viewGroup, false);
            return new FooterViewHolder(view);
        } else if (viewType == ITEM_VIEW_TYPE_ERROR) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.page_load_error, viewGroup, false);
            return new ErrorViewHolder(view);
        } else if (viewType == ITEM_VIEW_TYPE_ITEM) {
            return createItemViewHolder(viewGroup, viewType);
        } else {
            throw new IllegalArgumentException("Unknown item viewType: " + viewType);
        }
    }

    protected abstract RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup viewGroup, int viewType);

    public void setLoadFailed(boolean loadFailed) {
        this.loadFailed = loadFailed;
    }

    public void setRetryListener(View.OnClickListener listener) {
        retryListener = listener;
    }

    public void setLoading(boolean loadingState) {
        this.loading = loadingState;
    }

    @Override
    public int getItemCount() {
        // An empty or null list yields zero rows even while loading or failed, so the footer
        // appears only below at least one item. For example, with 10 items and loading set, the
        // count is 11.
        if (items == null || items.size() == 0) {
            return 0;
        }

        if (hasFooter()) {
            return items.size() + 1;
        }

        return items.size();
    }

    private boolean hasFooter() {
        return loading || loadFailed;
    }

    // While loading or after a failure the last row is the footer.
    @Override
    public int getItemViewType(int position) {
        // Position 0 is always an item row, which holds because the footer only exists below at
        // least one item. When both flags are set, the failed state takes priority in choosing the
        // footer's type.
        if (!hasFooter() || position == 0) {
            return ITEM_VIEW_TYPE_ITEM;
        } else if (position == getItemCount() - 1) {
            if (loadFailed) {
                return ITEM_VIEW_TYPE_ERROR;
            } else {
                return ITEM_VIEW_TYPE_FOOTER;
            }
        } else {
            return ITEM_VIEW_TYPE_ITEM;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();

        layoutManager = recyclerView.getLayoutManager();

        // In a grid, item rows take one span and the footer or error row takes the full span
        // count, for example 3 of 3 columns, so it stretches across the whole width.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (getItemViewType(position) == ITEM_VIEW_TYPE_ITEM)
                            ? 1
                            : ((GridLayoutManager) layoutManager).getSpanCount();
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The loading footer needs no binding. The error row receives the current retry listener
        // on each bind, so a listener set later takes effect once the row is rebound.
        if (viewHolder instanceof FooterViewHolder) {
            // do nothing
        } else if (viewHolder instanceof ErrorViewHolder) {
            ErrorViewHolder holder = (ErrorViewHolder) viewHolder;
            holder.getRetryButton().setOnClickListener(retryListener);
        } else {
            bindItem(viewHolder, position);
        }
    }

    protected abstract void bindItem(RecyclerView.ViewHolder viewHolder, int position);

    private static class FooterViewHolder extends RecyclerView.ViewHolder {

        private ProgressBar progressBar;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.progress_bar);
        }
    }

    private static class ErrorViewHolder extends RecyclerView.ViewHolder {

        private Button retryButton;

        public ErrorViewHolder(@NonNull View itemView) {
            super(itemView);

            retryButton = itemView.findViewById(R.id.btn_reload);
        }

        public Button getRetryButton() {
            return retryButton;
        }
    }
}
