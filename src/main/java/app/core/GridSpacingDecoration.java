/*
 * Adds grid spacing only to items of one view type at or after firstPosition: a bottom gap for
 * each of them, plus a left gap for those whose position is not a multiple of spanCount. All other
 * items keep zero offsets.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int spanCount;
    private final int viewType;

    private int firstPosition = 1;

    public GridSpacingDecoration(int spacing, int spanCount, int viewType) {
        this.spacing = spacing;
        this.spanCount = spanCount;
        this.viewType = viewType;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION (-1) also returns here whenever firstPosition is zero or more.
        if (position < firstPosition) {
            return;
        }

        if (parent.getAdapter().getItemViewType(position) != viewType) {
            return;
        }

        setOffsets(outRect, position);
    }

    private void setOffsets(Rect outRect, int position) {
        // With spanCount 3 and firstPosition 1, positions 1 and 2 get a left gap and position 3
        // does not, so the column is chosen by raw adapter position.
        if (position >= firstPosition && position % spanCount != 0) {
            outRect.left = spacing;
        }

        outRect.bottom = spacing;
    }

    public void setFirstPosition(int firstPosition) {
        this.firstPosition = firstPosition;
    }
}
