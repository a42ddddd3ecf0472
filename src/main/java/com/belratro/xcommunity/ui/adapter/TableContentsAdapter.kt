/*
 * Lists Board entries as rows, each showing its title, a background that marks whether the board
 * is being read, and a lock icon for boards that cannot be read. Tapping a readable row passes the
 * Board and its position to mItemSelectListener. Tapping a locked row shows a toast instead, with
 * one message for the first row and another for all later rows. No tap does anything until the
 * listener is assigned.
 */
package com.belratro.xcommunity.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.belratro.xcommunity.databinding.ItemTableContentBinding
import com.belratro.xcommunity.net.bean.InteractiveFictionDetailBean
import app.ui.layout.ToastHelper

class TableContentsAdapter(data: MutableList<InteractiveFictionDetailBean.Board>) :
    BaseMultiItemAdapter<InteractiveFictionDetailBean.Board>(data) {

    init {
        addItemType(
            1,
            object : OnMultiItemAdapterListener<InteractiveFictionDetailBean.Board, TableContentVH> {
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): TableContentVH {
                    val binding = ItemTableContentBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                    return TableContentVH(binding)
                }

                override fun onBind(holder: TableContentVH, position: Int, item: InteractiveFictionDetailBean.Board?) {
                    if (item != null) {
                        holder.binding.tvBoardTitle.text = item.title
                        // Both the background and the lock visibility are set on every bind, so a
                        // recycled row never keeps the state of the board it showed before.
                        if(item.reading){
                            holder.binding.conCon.setBackgroundResource(2131165402)
                        }else{
                            holder.binding.conCon.setBackgroundResource(2131165386)
                        }
                        if (item.can_read){
                            holder.binding.imgLock.visibility = View.GONE
                        }else{
                            holder.binding.imgLock.visibility = View.VISIBLE
                        }
                        holder.binding.root.setOnClickListener {
                            // This check wraps both branches, so without a listener even the
                            // locked-row toast is skipped.
                            if (::mItemSelectListener.isInitialized) {
                                if (item.can_read){
                                    mItemSelectListener.invoke(item, position)
                                }else{
                                    // A locked row at position 0 shows one string resource. Any
                                    // other locked row, such as position 3, shows a different one.
                                    if (position == 0){
                                        ToastHelper.show(context.resources.getString(2131821931))
                                    }else{
                                        ToastHelper.show(context.resources.getString(2131821930))
                                    }
                                }
                            }
                        }
                    }
                }
            }).onItemViewType { position, list ->
            1
        }
    }

    /**
     * It is declared after init, but it is only read inside click handlers at tap time, so the
     * declaration order has no effect. It is optional, as the isInitialized check shows.
     */
    lateinit var mItemSelectListener: (InteractiveFictionDetailBean.Board, Int) -> Unit

    companion object

    class TableContentVH(val binding: ItemTableContentBinding):RecyclerView.ViewHolder(binding.root){

    }
}
