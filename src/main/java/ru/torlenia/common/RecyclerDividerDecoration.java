/*
 * Draws a divider drawable under each visible RecyclerView child, inset on both sides by the
 * parent's padding plus a fixed margin. The drawable is loaded once in the constructor and reused
 * for every row, with only its bounds changed before each draw.
 */
package ru.torlenia.common;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import ru.torlenia.R;

public final class RecyclerDividerDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    private int margin;

    /**
     * The float margin is truncated toward zero, so 7.9 becomes 7 pixels.
     */
    public RecyclerDividerDecoration(Resources resources, float margin) {
        divider = resources.getDrawable(R.drawable.divider_line_b);
        this.margin = (int) margin;
    }

    /**
     * Runs after the children are drawn, so the dividers paint on top of item content.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft() + margin;
        final int right = parent.getWidth() - parent.getPaddingRight() - margin;

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();

            // A child whose bottom is 120 with a bottomMargin of 4 gets a divider from y 124 down
            // to 124 plus the drawable's intrinsic height.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
