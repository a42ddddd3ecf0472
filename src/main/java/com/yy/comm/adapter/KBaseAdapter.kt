/*
 * Single-list RecyclerView adapter configured through its Builder. Rows come from a list of T, and
 * views come from createItemView or, when that is unset, from inflating layoutResId. itemBind then
 * fills each row with its element and position. setData swaps the list without notifying, so the
 * caller triggers the refresh.
 */
package com.yy.comm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

class KBaseAdapter<T> private constructor() :
    RecyclerView.Adapter<KBaseAdapter<T>.Holder>() {

    private var data: List<T>? = null
    private var layoutResId: Int? = null
    private var itemBind: ((View, T, Int) -> Unit)? = null
    /**
     * When unset, every position gets the default view type, so createItemView receives the same
     * viewType for all rows.
     */
    internal var viewTypeProvider: ((Int) -> Int)? = null
    internal var createItemView: ((ViewGroup, Int) -> View)? = null

    fun prepare() {

    }

    inner class Holder(itemView: View): RecyclerView.ViewHolder(itemView) {

    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        itemBind?.invoke(holder.itemView, data?.get(position)!!, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Either createItemView or layoutResId must be set; with neither, the !! throws.
        val itemView = createItemView?.invoke(parent, viewType) ?: LayoutInflater.from(parent.context).inflate(layoutResId!!, parent, false)
        return Holder(itemView)
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return viewTypeProvider?.invoke(position) ?: super.getItemViewType(position)
    }

    fun setData(data: List<T>?) {
        this.data = data
    }

    class Builder<B>(val recyclerView: RecyclerView) {
        internal var adapter = KBaseAdapter<B>()

        init {
            val animator = recyclerView.itemAnimator as SimpleItemAnimator?
            animator?.supportsChangeAnimations = false
            animator?.changeDuration = 0

            // An existing layout manager, such as a grid, is kept.
            if (recyclerView.layoutManager == null) {
                recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.context))
            }
        }

        fun setData(list:List<B>?)= apply {
            adapter.data = list
        }

        fun setLayoutResId(i:Int)= apply {
            adapter.layoutResId=i
        }

        fun setItemBind(itemBind: (View, B, Int) -> Unit)= apply {
            adapter.itemBind = itemBind
        }

        fun build(): KBaseAdapter<B> {
            recyclerView.setAdapter(adapter)
            adapter.prepare()
            return adapter
        }
    }

}
