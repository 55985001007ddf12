package app.common;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for more items once the last shown item comes within visibleThreshold of the end of the
 * list. After a request it waits until the list has grown before asking again.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;
    private final int visibleThreshold;
    private int previousTotal = 0;
    private boolean loading = true;
    private boolean enabled = true;

    public EndlessScrollListener(LinearLayoutManager layoutManager, int visibleThreshold) {
        this.layoutManager = layoutManager;
        this.visibleThreshold = visibleThreshold;
    }

    public abstract void onLoadMore(int totalItemsCount);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!enabled) return;
        int total = layoutManager.getItemCount();
        if (total < previousTotal) {
            previousTotal = total;
            loading = total == 0;
        }
        if (loading && total > previousTotal) {
            loading = false;
            previousTotal = total;
        }
        if (!loading && layoutManager.findLastVisibleItemPosition() + visibleThreshold >= total) {
            loading = true;
            onLoadMore(total);
        }
    }

    /**
     * For a list that starts again from its first page; load-more stays on.
     */
    public void reset() {
        previousTotal = 0;
        loading = true;
        enabled = true;
    }

    /**
     * Off, no more items are asked for until it is enabled again.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
