/*
 * Turns long-press drags and horizontal swipes on list items into listener calls, with
 * per-position locks. Drag and swipe are allowed for every layout position not added to the
 * matching lock list by setLockState, and locks are only ever added. A drag step reports source
 * and target adapter positions to onPageRequested. A finished swipe reports the swiped adapter
 * position to onPageChanged together with the RecyclerView given to the constructor, and
 * onChildDraw fades the item while it is swiped.
 */
package app.core;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SwipeCallback extends ItemTouchHelper.Callback {

    /**
     * Позиции с заблокированным свайпом.
     */
    private List<Integer> lockedLeft = new ArrayList<>();

    /**
     * Позиции с заблокированным перетаскиванием.
     */
    private List<Integer> lockedRight = new ArrayList<>();

    private final LoadMoreListener listener;
    private final RecyclerView recyclerView;

    public SwipeCallback(
            LoadMoreListener listener,
            RecyclerView recyclerView
    ) {
        this.listener = listener;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        int swipeFlags = 0;

        if (isDragAllowed(viewHolder.getLayoutPosition())) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        }

        // Drag and swipe permissions are checked separately against layout positions, so a
        // position locked for drag can still swipe; allowed drags cover all four directions and
        // swipes cover both start and end.
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, isSwipeAllowed(viewHolder.getLayoutPosition()) ? ItemTouchHelper.START | ItemTouchHelper.END : 0);
    }

    private boolean isDragAllowed(int n) {
        return !lockedRight.contains(n);
    }

    private boolean isSwipeAllowed(int n) {
        return !lockedLeft.contains(n);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        listener.onPageRequested(viewHolder.getAdapterPosition(), target.getAdapterPosition(), recyclerView);
        // Returning true for every target lets ItemTouchHelper treat each move as done.
        return true;
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Uses the RecyclerView stored at construction rather than a callback parameter.
        listener.onPageChanged(viewHolder.getAdapterPosition(), recyclerView);
    }

    /**
     * при свайпе сдвигает элемент и делает его прозрачнее по мере сдвига
     */
    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            float max = viewHolder.itemView.getWidth();
            // Opacity falls linearly with distance: an item 400 pixels wide shifted by -100 gets
            // alpha 0.75, and reaches 0 at full width.
            float alpha = 1 - Math.abs(dX) / max;
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    /**
     * Добавляет блокировку позиции для свайпа и перетаскивания
     *
     * @param position позиция
     * @param lockState 0 — перетаскивание, 1 — свайп, 2 — оба
     */
    public void setLockState(int position, int lockState) {
        // Values other than 0, 1 and 2 are ignored, and repeated calls add duplicate entries,
        // which the contains checks tolerate.
        switch (lockState) {
            case 1:
                lockedLeft.add(position);
                break;
            case 0:
                lockedRight.add(position);
                break;
            case 2:
                lockedLeft.add(position);
                lockedRight.add(position);
        }
    }
}
