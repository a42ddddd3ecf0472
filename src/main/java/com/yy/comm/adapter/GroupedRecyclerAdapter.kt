/*
 * Shows a RecyclerView list laid out in this order: an optional top view, then the extra items,
 * then the grouped data (each group's header followed by its entries), then an optional footer.
 * Callers set view factories and bind callbacks on the Builder, whose build() attaches the
 * adapter. They then fill content with setGroupedData and setExtraItems, each of which rebuilds
 * its list and refreshes every row. getItemViewType maps a position to one of five integer codes,
 * onCreateViewHolder picks the matching factory, and onBindViewHolder subtracts getTopCount or
 * getDataOffset to index the right list.
 */
package com.yy.comm.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

class GroupedRecyclerAdapter<T> private constructor() :
    RecyclerView.Adapter<GroupedRecyclerAdapter<T>.Holder>() {
    /**
     * Assigned and installed on the RecyclerView in Builder init, so scrollToHeader scrolls the
     * same manager that lays out the list.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * A non-null factory here or in createFooterView both enables that slot and adds one to
     * getItemCount; null means the slot is absent.
     */
    private var createTopView: ((ViewGroup) -> View)? = null
    private var createFooterView: ((ViewGroup) -> View)? = null

    private var createHeaderView: ((ViewGroup) -> View)? = null
    private var createItemView: ((ViewGroup) -> View)? = null

    private var headerBind: ((View, String, Int) -> Unit)? = null
    private var itemBind: ((View, T, Int) -> Unit)? = null


    private var createExtraItemView: ((ViewGroup) -> View)? = null
    private var extraItemBind: ((View, T, Int) -> Unit)? = null

    /**
     * Holds Header markers and GData entries in display order, built by setGroupedData; it is
     * public and mutable, and direct edits are not reported to the RecyclerView by this class.
     */
    val items = mutableListOf<Any>()
    private val headerTitles = mutableListOf<String>()
    /**
     * Rows shown between the top view and the grouped data; their count shifts every grouped
     * position through getDataOffset.
     */
    val extraItems = mutableListOf<Any>()
    /**
     * Holder keeps the view type it was created for, so onBindViewHolder dispatches on holder.type
     * instead of recomputing it.
     */
    inner class Holder(itemView: View, val type: Int):
            RecyclerView.ViewHolder(itemView) {

    }

    override fun getItemCount(): Int {
        var count = 0
        if (createTopView != null) {
            count++
        }
        if (createFooterView != null) {
            count++
        }

        return count + items.size + extraItems.size
    }

    /**
     * Codes are 2 top, 4 extra, 3 footer, 1 header and 0 entry, checked in that order. With a top
     * view, two extras, five grouped items and a footer (count 9): position 0 gives 2, positions 1
     * and 2 give 4, position 8 gives 3, and position 3 reads items[0].
     */
    override fun getItemViewType(position: Int): Int {
        if (createTopView!=null) {
            if (position == 0) {
                return 2
            }
        }
        val index = position - getTopCount()
        extraItems.run {
            if (size > 0 && index < size) {
                return 4
            }
        }
        if (createFooterView != null) {
            if (position == itemCount - 1) {
                return 3
            }
        }

        val item = items[position - getDataOffset()]
        return when(item) {
            is Header -> 1
            else -> 0
        }

    }

    fun getHeaderTitles(): List<String> = headerTitles

    fun getTopCount() = if (createTopView != null) 1 else 0

    /**
     * Number of rows before items[0]; adding it to an items index gives the adapter position, and
     * subtracting it reverses that.
     */
    fun getDataOffset() = getTopCount() + extraItems.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        if (holder.type == 2) {
            return
        }

        if (holder.type == 3) {
            return
        }

        if (holder.type == 4) {//extra
            // Extras sit right after the top view, so only getTopCount is subtracted here.
            extraItemBind?.invoke(holder.itemView, extraItems[position - getTopCount()] as T, position)
            return
        }


        if (holder.type == 1) {
            headerBind?.invoke(holder.itemView, (items[position-getDataOffset()] as Header).title,
                position
            )


        }else{

            // Entries in items are GData wrappers; the callback receives the wrapped item, not its
            // group name.
            itemBind?.invoke(holder.itemView, (items[position-getDataOffset()] as GData<T>).item,
                position)
        }
    }

    /**
     * The factory for every type that can occur must be set on the Builder, or the !! throws
     * NullPointerException, e.g. a Header row with no setCreateHeaderView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val itemView = when(viewType) {
            1-> {
                createHeaderView!!(parent)
            }

            4-> {
                createExtraItemView!!(parent)
            }

            2-> {
                createTopView!!(parent)
            }

            3-> {
                createFooterView!!(parent)
            }

            else-> {
                createItemView!!(parent)
            }
        }
        return Holder(itemView, viewType)
    }


    /**
     * Finds the first Header with an equal title and scrolls so its row sits at the top (offset
     * 0); an unknown title does nothing.
     */
    fun scrollToHeader(title: String) {
        val findIndex = items.indexOfFirst {
            when(it) {
                is Header->{
                    it.title == title
                }
                else-> {
                    false
                }
            }
        }

        if (findIndex > -1) {
            linearLayoutManager.scrollToPositionWithOffset(getDataOffset() + findIndex, 0)
        }
    }

    class Header(val title: String)
    class GData<T>(val groupName: String, val item: T)
    /**
     * Inserts a Header whenever the group name differs from the previous entry's, so input is
     * expected grouped; a name that recurs after another group gets a second Header and
     * headerTitles entry. Example: A, A, B gives Header A, a1, a2, Header B, b1.
     */
    fun <T> setGroupedData(list:List<GData<T>>) {
        items.clear()
        headerTitles.clear()
        var tag = ""
        list.forEach {
            if (tag != it.groupName) {
                tag = it.groupName
                this.items.add(Header(tag))
                headerTitles.add(tag)
            }

            items.add(it)
        }
        notifyDataSetChanged()
    }


    fun <T:Any> setExtraItems(list:List<T>) {
        extraItems.clear()
        this.extraItems.addAll(list)
        notifyDataSetChanged()
    }


    class Builder<B>(val recyclerView: RecyclerView) {
        internal var adapter = GroupedRecyclerAdapter<B>()

        init {
            // Change updates are made instant; a null animator is skipped by the safe calls.
            val animator = recyclerView.itemAnimator as SimpleItemAnimator?
            animator?.supportsChangeAnimations = false
            animator?.changeDuration = 0


            // Always replaces any existing layout manager, unlike KBaseAdapter's Builder, because
            // scrollToHeader needs this LinearLayoutManager reference.
            adapter.linearLayoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.setLayoutManager(adapter.linearLayoutManager)
        }

        fun setFooterView(footerView: (ViewGroup) -> View)= apply {
            adapter.createFooterView = footerView
        }

        fun setTopView(headerView: (ViewGroup) -> View)= apply {
            adapter.createTopView = headerView
        }


        /**
         * Setters called after build still apply, since they write to the same adapter instance.
         */
        fun build(): GroupedRecyclerAdapter<B> {
            recyclerView.setAdapter(adapter)
            return adapter
        }

        fun setHeaderBind(headerBind: (View, String, Int) -> Unit)= apply {
            adapter.headerBind = headerBind
        }

        fun setItemBind(itemBind: (View, B, Int) -> Unit)= apply {
            adapter.itemBind = itemBind
        }

        fun setExtraItemBind(itemBind: (View, B, Int) -> Unit)= apply {
            adapter.extraItemBind = itemBind
        }

        fun setCreateHeaderView(createHeaderView: (ViewGroup) -> View)= apply{
            adapter.createHeaderView = createHeaderView
        }

        fun setCreateItemView(createItemView: (ViewGroup) -> View)= apply {
            adapter.createItemView = createItemView
        }

        fun setCreateExtraItemView(createItemView: (ViewGroup) -> View)= apply {
            adapter.createExtraItemView = createItemView
        }


    }

}
