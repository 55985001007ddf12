/*
 * ItemTouchHelper callback that turns long-press drags and swipes into calls on an
 * ItemActionListener. Which gestures an item allows depends on whether registerSwipePosition put
 * its position in the left list, the right list or both. A drag reports both adapter positions and
 * is always accepted. A swipe reports the swiped position with the RecyclerView given at
 * construction. While swiping, the item fades in proportion to its sideways offset.
 */
package app.common;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SwipeActionCallback extends ItemTouchHelper.Callback {

    private final ItemActionListener moveListener;
    private final RecyclerView recyclerView;
    private List<Integer> rightSwipePositions = new ArrayList<>();
    private List<Integer> leftSwipePositions = new ArrayList<>();

    public SwipeActionCallback(ItemActionListener moveListener, RecyclerView recyclerView) {
        this.moveListener = moveListener;
        this.recyclerView = recyclerView;
    }

    private boolean isLeftSwipeBlocked(int position) {
        // Returns true for any position not registered, so unregistered items keep both drag and
        // swipe flags.
        return !leftSwipePositions.contains(position);
    }

    private boolean isRightSwipeBlocked(int position) {
        return !rightSwipePositions.contains(position);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        moveListener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition(), recyclerView);
        // The listener's boolean is ignored, and returning true tells ItemTouchHelper the move
        // happened.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Passes the RecyclerView stored at construction, not one supplied by the gesture.
        moveListener.onItemSwiped(viewHolder.getAdapterPosition(), recyclerView);
    }

    public void registerSwipePosition(int position, int direction) {
        // Direction 0 registers left, 1 registers right and 2 registers both. Any other value is
        // ignored, and registering the same position twice stores it twice.
        switch (direction) {
            case 0:
                leftSwipePositions.add(position);
                break;
            case 1:
                rightSwipePositions.add(position);
                break;
            case 2:
                leftSwipePositions.add(position);
                rightSwipePositions.add(position);
                break;
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        int drag = 0;
        int swipe = 0;

        // Registrations are matched against layout positions here, while onMove and onSwiped
        // report adapter positions.
        boolean isLeftSwipeBlocked = isLeftSwipeBlocked(viewHolder.getLayoutPosition());
        boolean isRightSwipeBlocked = isRightSwipeBlocked(viewHolder.getLayoutPosition());

        // A blocked left side enables dragging in all four directions, a blocked right side both
        // swipes. A position registered for both sides gets no flags.
        if (isLeftSwipeBlocked) {
            drag = ItemTouchHelper.UP
                    | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT
                    | ItemTouchHelper.RIGHT;
        }

        if (isRightSwipeBlocked) {
            swipe = ItemTouchHelper.START | ItemTouchHelper.END;
        }

        return makeMovementFlags(drag, swipe);
    }

    @Override
    public void onChildDraw(Canvas c,
                  RecyclerView recyclerView,
                  RecyclerView.ViewHolder viewHolder,
                  float dX,
                  float dY,
                  int actionState,
                  boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            View itemView = viewHolder.itemView;
            // простая анимация для свайпа
            final float alpha = 1 - Math.abs(dX) / (float) itemView.getWidth();
            itemView.setAlpha(alpha);
            itemView.setTranslationX(dX);
        } else {
            // Drags and idle states use ItemTouchHelper's default drawing.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
    }
}
