/*
 * Base adapter for paged lists with several content view types, adding a trailing progress footer
 * while loading or a retry row after a failed load. Subclasses declare their content types in
 * getViewTypes, classify rows in getContentViewType, and create and bind the content holders. The
 * base class reserves the codes 998 and 999 for the error and footer rows. finishLoading removes
 * the footer with a targeted notification, while setLoadFailed refreshes the whole list.
 */
package ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseHolderAdapter;
import base.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.torlenia.R;

import exceptions.TypeMismatchException;

public abstract class PagingAdapter<T>
    extends BaseHolderAdapter<BaseViewHolder, T> {

    private static final int ITEM_VIEW_TYPE_FOOTER = 999;
    private static final int ITEM_VIEW_TYPE_ERROR = 998;
    /**
     * This list is filled by a field initializer during construction, which runs before any
     * subclass field is assigned, so getViewTypes must not depend on subclass instance state.
     * Content types must not use 998 or 999.
     */
    private final List<Integer> viewTypes = getViewTypes();

    private boolean loading = false;
    private boolean loadFailed = false;
    private View.OnClickListener retryListener;
    private RecyclerView.LayoutManager layoutManager;

    protected abstract List<Integer> getViewTypes();

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int viewType) {
        if (viewType == ITEM_VIEW_TYPE_FOOTER) {
            return new FooterViewHolder(inflate(R.layout.footer_loading, viewGroup));
        } else if (viewType == ITEM_VIEW_TYPE_ERROR) {
            return new ErrorViewHolder(inflate(R.layout.page_load_error, viewGroup));
        } else if (containsViewType(viewType)) {
            return createContentViewHolder(viewGroup, viewType);
        } else {
            throw new TypeMismatchException(viewType);
        }
    }

    private boolean containsViewType(int viewType) {
        return viewTypes.contains(viewType);
    }

    protected abstract BaseViewHolder createContentViewHolder(ViewGroup viewGroup, int viewType);

    public void setRetryListener(View.OnClickListener listener) {
        retryListener = listener;
    }

    public void setLoading(boolean loadingState) {
        // Unlike setLoadFailed, this does not notify, so the caller must refresh the list for the
        // footer to appear.
        this.loading = loadingState;
    }

    public void finishLoading() {
        // The footer is checked before the flag is cleared, because afterwards getItemViewType can
        // no longer report it. Once loading is false the count shrinks by one, so getItemCount()
        // equals the old footer's index. For example, with 10 items the footer sat at position 10,
        // and position 10 is reported as removed. In the failed state the error row is shown
        // instead, so footerShown stays false.
        boolean footerShown = getItemCount() > 0 && getItemViewType(getItemCount() - 1) == ITEM_VIEW_TYPE_FOOTER;
        loading = false;

        // An IndexOutOfBoundsException is caught and only printed.
        try {
            if (footerShown) {
                notifyItemRemoved(getItemCount());
            }
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        }
    }

    public void setLoadFailed(boolean loadFailed) {
        this.loadFailed = loadFailed;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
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
        // Position 0 is always content because the footer only exists below at least one item.
        // When both flags are set, the failed state takes priority over loading.
        if (!hasFooter() || position == 0) {
            return getContentViewType(position);
        } else if (position == getItemCount() - 1) {
            if (loadFailed) {
                return ITEM_VIEW_TYPE_ERROR;
            } else {
                return ITEM_VIEW_TYPE_FOOTER;
            }
        } else {
            return getContentViewType(position);
        }
    }

    protected abstract int getContentViewType(int position);

    @Override
    public void onAttachedToRecyclerView(@NotNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        layoutManager = recyclerView.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Rows whose type is listed in getViewTypes take one span, and footer and
                    // error rows take all spans, for example 4 of 4.
                    return containsViewType(getItemViewType(position))
                            ? 1
                            : ((GridLayoutManager) PagingAdapter.this.layoutManager).getSpanCount();
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder viewHolder, int position) {
        if (viewHolder instanceof FooterViewHolder) {
            // do nothing
        } else if (viewHolder instanceof ErrorViewHolder) {
            ErrorViewHolder holder = (ErrorViewHolder) viewHolder;
            // The retry listener is attached on every bind, so a listener set after the row was
            // created is picked up on the next rebind.
            holder.getRetryButton().setOnClickListener(retryListener);
        } else {
            bindContent(viewHolder, position);
        }
    }

    protected abstract void bindContent(RecyclerView.ViewHolder viewHolder, int position);

    private static class FooterViewHolder extends BaseViewHolder {

        private ProgressBar progressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);

            progressBar = findView(R.id.progress_bar);
        }
    }

    private static class ErrorViewHolder extends BaseViewHolder {

        private Button retryButton;

        public ErrorViewHolder(View itemView) {
            super(itemView);

            retryButton = findView(R.id.btn_reload);
        }

        public Button getRetryButton() {
            return retryButton;
        }
    }
}
