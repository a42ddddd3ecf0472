/*
 * Adapter for the complaint image picker. Every entry uses one view type bound by
 * ComplaintImgBinder, which receives the same list and this adapter so it can call the upload and
 * delete callbacks.
 */
package com.belratro.xcommunity.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.belratro.xcommunity.databinding.ItemComplaintImgBinding

class ComplaintImgAdapter(data: MutableList<String>) :
    BaseMultiItemAdapter<String>(data) {
    companion object {
        const val TYPE_CONTENT = 1
    }

    class ComplaintImgVH(val binding: ItemComplaintImgBinding) :
        RecyclerView.ViewHolder(binding.root)

    init {
        addItemType(
            TYPE_CONTENT,ComplaintImgBinder(data,this)
        )
        onItemViewType {position,list->
            TYPE_CONTENT
        }
    }

    /**
     * Both callbacks are lateinit and the binder invokes them without checking, so the owner must
     * assign them before any slot can be tapped.
     */
    lateinit var  mToUpload:()->Unit
    lateinit var  mDelListener: (Int)->Unit
}
