/*
 * Draws a horizontal divider drawable under each child currently attached to a RecyclerView,
 * spanning the list width minus its side padding and a fixed inset on each side.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.torlenia.R;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private int inset;

    public DividerDecoration(Resources resources, float inset) {
        divider = resources.getDrawable(R.drawable.divider_line_b);
        // The inset is truncated, not rounded, so 16.7 becomes 16 pixels.
        this.inset = (int) inset;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + inset;
        int right = parent.getWidth() - parent.getPaddingRight() - inset;

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts below the child's bottom margin and is as tall as the drawable's
            // intrinsic height.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
