/*
 * Calls onLoadMore with the next page number when a RecyclerView scrolls close enough to its end,
 * for grid and linear layout managers. The caller owns the loading flag: it starts true, so
 * nothing loads until setLoading(false) is called, and each triggered load sets it back to true
 * until the caller clears it again.
 */
package app.core;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

@Deprecated
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    // The current offset index of data you have loaded
    private int previousTotal = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold;
    /**
     * Refreshed on each scroll while initialized and shown by toString; firstVisibleItem keeps its
     * last value for other layout managers.
     */
    int firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * When false, onScrolled does nothing at all.
     */
    public boolean initialized = true;
    // Sets the starting page index
    private int currentPage = 1;

    private RecyclerView.LayoutManager layoutManager;

    public EndlessRecyclerOnScrollListener(RecyclerView.LayoutManager layoutManager, int visibleThreshold) {
        this.layoutManager = layoutManager;
        this.visibleThreshold = visibleThreshold;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        super.onScrolled(recyclerView, dx, dy);

        if (initialized) {
            visibleItemCount = recyclerView.getChildCount();
            totalItemCount = layoutManager.getItemCount();
            if (layoutManager instanceof GridLayoutManager) {
                firstVisibleItem = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            }

            // Example: 20 items, 5 visible, first visible 12, threshold 3 gives 15 <= 15, so page
            // 2 is requested.
            if (!loading && (totalItemCount - visibleItemCount)
                    <= (firstVisibleItem + visibleThreshold)) {
                // End has been reached
                currentPage++;

                onLoadMore(currentPage);

                // Set after the callback so further scroll events do not request the same page
                // again.
                loading = true;
            }
        }
    }

    /**
     * Leaves the loading flag as it is; after reset the next load requests page 2.
     */
    public void reset() {
        this.previousTotal = 0;
        this.currentPage = 1;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public abstract void onLoadMore(int page);

    @Override
    public String toString() {
        return "EndlessRecyclerOnScrollListener{" +
                "previousTotal=" + previousTotal +
                ", loading=" + loading +
                ", visibleThreshold=" + visibleThreshold +
                ", firstVisibleItem=" + firstVisibleItem +
                ", visibleItemCount=" + visibleItemCount +
                ", totalItemCount=" + totalItemCount +
                ", isInit=" + initialized +
                ", currentPage=" + currentPage +
                ", mLinearLayoutManager=" + layoutManager +
                '}';
    }
}
