/*
 * Lists gem billing entries. Each row shows the entry's description, its formatted creation time
 * and its signed amount, and every item uses the single registered type 1.
 */
package com.belratro.xcommunity.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvozo.server.R
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.belratro.xcommunity.databinding.ItemGemBillingBinding
import com.belratro.xcommunity.net.bean.GemBillingItemBean
import util.ScreenUtils

class GemBillingDetailsAdapter(data: MutableList<GemBillingItemBean>) :
    BaseMultiItemAdapter<GemBillingItemBean>(data) {

    class GemBillingVH(val viewBinding: ItemGemBillingBinding) : RecyclerView.ViewHolder(viewBinding.root)

    init {
        /**
         * onItemViewType returns 1 for every item, so each row is built and filled by this one
         * handler.
         */
        addItemType(1, object : BaseMultiItemAdapter.OnMultiItem<GemBillingItemBean, GemBillingVH>() {
            override fun onBind(holder: GemBillingVH, position: Int, the_item: GemBillingItemBean?) {
                the_item?.apply {
                    holder.viewBinding.tvTitle.text = desc
                    holder.viewBinding.tvTime.text = ScreenUtils.formatTime(create_time)
                    // Only positive amounts get a leading plus and the first colour. Zero and
                    // negatives keep the number's own text: 30 shows "+30", -30 shows "-30" and 0
                    // shows "0" in the other colour.
                    if (num > 0) {
                        holder.viewBinding.tvBill.setTextColor(this@GemBillingDetailsAdapter.context.getColor(R.color.color_09C96A))
                        holder.viewBinding.tvBill.text = "+$num"
                    } else {
                        holder.viewBinding.tvBill.setTextColor(this@GemBillingDetailsAdapter.context.getColor(R.color.color_0C0038))
                        holder.viewBinding.tvBill.text = "$num"
                    }
                }
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): GemBillingVH {
                return GemBillingVH(ItemGemBillingBinding.inflate(LayoutInflater.from(context), parent, false))
            }
        }).onItemViewType { _, _ -> 1 }
    }

    companion object {

    }

}
