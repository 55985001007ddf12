/*
 * Paints a divider drawable under each attached RecyclerView child, and also at the top of the
 * first one when showTopDivider is set. Dividers span the parent's padded width and take the
 * drawable's intrinsic height, and onDraw runs before the children draw.
 */
package ru.torlenia.views

import android.graphics.Canvas
import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.RecyclerView

class RecyclerDividerDecoration(
    private val divider: Drawable,
    private val showTopDivider: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val dividerLeft = parent.paddingLeft
        val dividerRight = parent.width - parent.paddingRight

        val childCount = parent.childCount
        // Loops over attached children only, so i == 0 is the first child on screen, not adapter
        // position 0.
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams

            // Example: bottom 200, bottomMargin 8 and intrinsic height 2 give a divider from 208
            // to 210.
            val dividerTop = child.bottom + params.bottomMargin
            val dividerBottom = dividerTop + divider.intrinsicHeight

            // draw bottom divider for every view
            divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
            divider.draw(canvas)

            // draw top divider for first item
            if (showTopDivider && i == 0) {
                val topDividerTop = child.top + params.topMargin
                val topDividerBottom = topDividerTop + divider.intrinsicHeight
                val topDividerLeft = parent.paddingLeft
                val topDividerRight = parent.width - parent.paddingRight

                // The one drawable is reused, so its bounds are reset before this second draw.
                divider.setBounds(
                    topDividerLeft,
                    topDividerTop,
                    topDividerRight,
                    topDividerBottom
                )
                divider.draw(canvas)
            }
        }
    }
}
