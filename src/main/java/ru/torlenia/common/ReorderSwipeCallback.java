/*
 * ItemTouchHelper callback that enables swipe and drag for each RecyclerView view type and passes
 * finished gestures to a PageListener. Callers register view types with a mode before any gesture
 * starts, and getMovementFlags then looks up each holder's type in the two lists. A completed
 * swipe sends the holder's adapter position to onPageChanged, and each move step sends the source
 * and target positions to canLoadPage. While a swipe is in progress the row fades in proportion to
 * how far it has moved.
 */
package ru.torlenia.common;

import android.graphics.Canvas;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import java.util.ArrayList;
import java.util.List;

public final class ReorderSwipeCallback extends ItemTouchHelper.Callback {

    private final PageListener adapter;
    private final RecyclerView recyclerView;

    /**
     * View types are stored boxed as Integer, so contains in getMovementFlags matches by value;
     * registering the same type twice only adds a duplicate entry.
     */
    private List dragTypes = new ArrayList();
    private List swipeTypes = new ArrayList();
    private static final int MODE_SWIPE_ONLY = 0;
    private static final int MODE_DRAG_ONLY = 1;
    public static final int MODE_SWIPE_AND_DRAG = 2;

    public ReorderSwipeCallback(PageListener adapter, RecyclerView recyclerView) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    /**
     * Only mode 2 is public, so callers outside the class have to pass 0 or 1 as literals; any
     * other mode value registers nothing.
     */
    public void registerViewType(int viewType, int mode) {
        switch (mode) {
            case MODE_SWIPE_ONLY:
                this.swipeTypes.add(viewType);
                break;

            case MODE_DRAG_ONLY:
                this.dragTypes.add(viewType);
                break;

            case MODE_SWIPE_AND_DRAG:
                this.dragTypes.add(viewType);
                this.swipeTypes.add(viewType);
                break;

            default:
                // пустое тело метода
                break;
        }
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Swipe stays enabled for the whole helper; a type missing from swipeTypes gets zero swipe
        // flags in getMovementFlags, which keeps it from being swiped.
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true; // делаем включенным, проверка типа в getMovementFlags
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int swipeFlags = 0;
        int dragFlags = 0;

        // A view type listed in swipeTypes gets swipe in all four directions plus horizontal
        // drag.
        if (swipeTypes.contains(viewHolder.getItemViewType())) {
            swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            dragFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        }

        // A view type listed in dragTypes is also given horizontal drag.
        if (dragTypes.contains(viewHolder.getItemViewType())) {
            dragFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        }

        // A type found in neither list gets zero for both flags, so it can be neither swiped nor
        // dragged.
        return makeMovementFlags(swipeFlags, dragFlags);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The adapter position is read when the swipe completes, so the listener removes the row
        // by its index at that moment.
        adapter.onPageChanged(viewHolder.getAdapterPosition(), recyclerView);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning true makes ItemTouchHelper treat every move step as accepted, whatever the
        // listener returns.
        adapter.canLoadPage(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                        int fromPos, RecyclerView.ViewHolder target,
                        int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            float width = viewHolder.itemView.getWidth();
            // Alpha falls linearly with distance: on a 400 px wide row a dX of -100 gives 1 -
            // 100/400 = 0.75, and a full-width swipe gives 0.
            float alpha = 1.0f - Math.abs(dX) / width;
            viewHolder.itemView.setAlpha(alpha);
            // Setting the translation here instead of calling super keeps the swipe offset
            // together with the fade; drag and idle states use the default drawing.
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
