/*
 * Drag-to-reorder callback for ItemTouchHelper that picks drop targets by corner distance. It
 * reorders the adapter's data list on each move and rebinds the whole list when the drag ends. The
 * adapter must implement OnRecyclerItemClickable, whose getDataList is reordered in place. The
 * animating flag is set whenever the helper asks for an animation duration and is cleared in
 * clearView.
 */
package com.yy.comm.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

class RecyclerItemTouchCallback : ItemTouchHelper.Callback() {

    /**
     * These persist between calls, and getMovementFlags writes them only for grid layouts;
     * otherwise the last values, initially zero, are returned.
     */
    private var dragFlags: Int = 0
    private var swipeFlags: Int = 0
    protected var animating = false

    fun resetAnimating() {
        animating = false
    }

    override fun chooseDropTarget(
        selected: RecyclerView.ViewHolder,
        dropTargets: MutableList<RecyclerView.ViewHolder>, curX: Int, curY: Int
    ): RecyclerView.ViewHolder? {
        val right = curX
        val top = curY
        // Half the dragged view's width is the acceptance distance on both axes; e.g. a 200-pixel
        // item accepts targets within 100 pixels on x or y.
        val halfWidth = selected.itemView.width / 2
        var winner: RecyclerView.ViewHolder? = null
        var winnerDx = Int.MAX_VALUE / 2
        var winnerDy = Int.MAX_VALUE / 2
        val dropTargetSize = dropTargets.size
        for (i in 0 until dropTargetSize) {
            val target = dropTargets[i]
            if (target.adapterPosition != selected.adapterPosition) {
                val dx = Math.abs(right - target.itemView.left)
                val dy = Math.abs(top - target.itemView.top)
                // only targets within half an item width on one axis, closest one wins
                if ((dx < halfWidth || dy < halfWidth)) {

                    // Ties keep the earlier target; e.g. at (150, 300), a target at left 100 and
                    // top 320 scores 50 + 20 = 70.
                    if (dx + dy < winnerDx + winnerDy) {
                        winner = target
                        winnerDx = dx
                        winnerDy = dy
                    }
                }
            }
        }
        return if (winner?.adapterPosition == selected.adapterPosition) {
            null

        } else winner
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        recyclerView.adapter?.notifyDataSetChanged()
        resetAnimating()
    }

    override fun getAnimationDuration(
        recyclerView: RecyclerView, animationType: Int, animateDx: Float, animateDy: Float
    ): Long {
        animating = true
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy)
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {

        if (recyclerView.layoutManager is GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            swipeFlags = 0
        }
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags)
    }

    /**
     * Drags start only when the caller invokes ItemTouchHelper.startDrag.
     */
    override fun isLongPressDragEnabled() = false

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {

        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition
        val adapter = recyclerView.adapter as OnRecyclerItemClickable

        // Moves are ignored when either position equals the data list size, one past its last
        // element.
        if (toPosition != adapter.getDataList().size && adapter.getDataList().size != fromPosition) {
            // Adjacent swaps shift the dragged element into place: moving 1 to 3 swaps (1,2) then
            // (2,3), and the elements between slide up by one.
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    Collections.swap(adapter.getDataList(), i, i + 1)
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(adapter.getDataList(), i, i - 1)
                }
            }

            recyclerView.adapter?.notifyItemMoved(fromPosition, toPosition)

        }

        // Returns true even when the move was ignored.
        return true
    }

    override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(holder, actionState)

    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }
}
