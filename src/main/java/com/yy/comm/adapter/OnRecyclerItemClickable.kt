package com.yy.comm.adapter

/**
 * An adapter whose rows can be dragged to a new place: RecyclerItemTouchCallback swaps the items
 * of this list in place while the row moves.
 */
interface OnRecyclerItemClickable {
    fun getDataList(): MutableList<*>
}
