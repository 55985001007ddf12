/*
 * Tells subclasses to hide views when the list scrolls down and show them when it scrolls back up,
 * calling onScrollStart just before each switch. scrolledDistance counts only movement against the
 * current state, and a switch needs more than 10 pixels of it. Reaching the first item shows the
 * views if they are hidden.
 */
package ru.torlenia;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public abstract class HideOnScrollListener extends RecyclerView.OnScrollListener {
    private int scrolledDistance = 0;
    private boolean isVisible = true;

    @Override
    public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Requires a LinearLayoutManager; any other layout manager makes this cast fail.
        int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

        if (firstVisibleItemPosition == 0) {
            if (!isVisible) {
                onScrollStart();
                onShow();
                isVisible = true;
            }
        } else {
            if (scrolledDistance > 10 && isVisible) {
                onScrollStart();
                onHide();
                isVisible = false;
                scrolledDistance = 0;
            } else if (scrolledDistance < -10 && !isVisible) {
                onScrollStart();
                onShow();
                isVisible = true;
                scrolledDistance = 0;
            }
        }

        // While visible, only downward dy counts: scrolls of 6 and 7 reach 13, so the next
        // callback hides the views and resets the count to 0.
        if ((isVisible && dy > 0) || (!isVisible && dy < 0)) {
            scrolledDistance += dy;
        }
    }

    /**
     * Implement to handle view components visibility change.
     */
    public abstract void onShow();

    /**
     * Implement to handle with view components visibility change.
     */
    public abstract void onHide();

    /**
     * Called right before the visibility of the view components changes.
     */
    public abstract void onScrollStart();
}
