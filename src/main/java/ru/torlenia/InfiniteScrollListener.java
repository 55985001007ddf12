/*
 * Watches vertical scrolling of a RecyclerView and calls onHide or onShow when the scroll
 * direction clearly changes. It always calls onShow when the first item becomes visible again.
 * Each toggle also calls onScrollChanged first. The layout manager must be a LinearLayoutManager,
 * or the cast throws.
 */
package ru.torlenia;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public abstract class InfiniteScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Accumulates dy only in the direction that would flip the current state, and resets to 0 on
     * each toggle away from the top.
     */
    private int scrolledDistance = 0;
    /**
     * True initially and after every onShow. False after every onHide.
     */
    private boolean isAtTop = true;

    @Override
    public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        if (firstVisibleItem == 0) {
            if (!isAtTop) {
                onScrollChanged();
                onShow();
                isAtTop = true;
            }
        } else {
            // The check uses the distance gathered before this event. Example: while shown, three
            // events of dy=6 give 0, 6 and 12, so onHide fires on the third event.
            if (scrolledDistance > 10 && isAtTop) {
                onScrollChanged();
                onHide();
                isAtTop = false;
                scrolledDistance = 0;
            } else if (scrolledDistance < -10 && !isAtTop) {
                onScrollChanged();
                onShow();
                isAtTop = true;
                scrolledDistance = 0;
            }
        }

        // Scrolling against the flip direction is not subtracted, so the accumulated distance
        // keeps its value across small reversals.
        if (isAtTop && dy > 0 || !isAtTop && dy < 0) {
            scrolledDistance += dy;
        }

    }

    public abstract void onScrollChanged();

    public abstract void onShow();

    public abstract void onHide();
}
