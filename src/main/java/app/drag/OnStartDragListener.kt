package app.drag

import androidx.recyclerview.widget.RecyclerView

/**
 * Asks the host to start dragging the given row (its ItemTouchHelper).
 */
interface OnStartDragListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
}
