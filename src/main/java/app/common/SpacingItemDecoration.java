/*
 * Adds grid spacing to items from startPosition onward, but only to items whose view type equals
 * spanSize. Each such item gets bottom spacing, and left spacing unless its position is a multiple
 * of spanCount.
 */
package app.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int spanCount;
    private final int spanSize;

    private int startPosition = 1;

    public SpacingItemDecoration(int spacing, int spanCount, int spanSize) {
        this.spacing = spacing;
        this.spanCount = spanCount;
        this.spanSize = spanSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final int itemPosition = parent.getChildAdapterPosition(view);
        // This also skips NO_POSITION (-1) while startPosition is zero or more, so views without
        // an adapter position get no offsets.
        if (itemPosition < startPosition) {
            return;
        }
        if (parent.getAdapter().getItemViewType(itemPosition) == spanSize) {
            applySpacing(outRect, itemPosition);
        }
    }

    private void applySpacing(Rect outRect, int itemPosition) {
        // With spanCount 2, positions 1 and 3 get left spacing, and positions 2 and 4 do not.
        if (itemPosition >= startPosition && itemPosition % spanCount != 0) {
            outRect.left = spacing;
        }
        outRect.bottom = spacing;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }
}
