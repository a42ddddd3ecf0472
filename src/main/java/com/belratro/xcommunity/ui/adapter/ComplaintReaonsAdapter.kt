/*
 * Shows a single-choice list of complaint reason strings and highlights the row tapped last. Every
 * row uses view type 1. Binding styles each row by comparing its position with selectedPosition. A
 * tap stores that position, redraws the list and passes the reason text to mItemSelectListener,
 * which must be assigned before the first tap because it is called without an initialization
 * check.
 */
package com.belratro.xcommunity.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvozo.server.R
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.belratro.xcommunity.databinding.ItemComplaintReaonsBinding

class ComplaintReaonsAdapter(data: List<String>) : BaseMultiItemAdapter<String>(data) {

    /**
     * A value of -1 means nothing is chosen, so no row matches and every row starts in the default
     * style.
     */
    var selectedPosition = -1
    lateinit var mItemSelectListener: (String?) -> Unit

    companion object {}


    init {
        addItemType(1, object : BaseMultiItemAdapter.OnMultiItem<String, ReaonsVH>() {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): ReaonsVH {
                return ReaonsVH(
                    ItemComplaintReaonsBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onBind(holder: ReaonsVH, i: Int, item: String?) {
                item?.let {
                    holder.binding.tvReaons.text = item
                }

                // Both branches set the background and the colour because holders are recycled,
                // and a reused row would otherwise keep its earlier highlight.
                if (i == selectedPosition) {
                    holder.binding.tvReaons.setBackgroundResource(R.drawable.bg_button_primary_selected)
                    holder.binding.tvReaons.setTextColor(
                        this@ComplaintReaonsAdapter.context.resources.getColor(
                            R.color.white
                        )
                    )
                } else {
                    holder.binding.tvReaons.setBackgroundResource(R.drawable.bg_button_primary_default)
                    holder.binding.tvReaons.setTextColor(
                        this@ComplaintReaonsAdapter.context.resources.getColor(
                            R.color.text_D28
                        )
                    )
                }
                // The click uses the i from this bind. notifyDataSetChanged rebinds every visible
                // row, so choosing row 2 after row 0 sets selectedPosition to 2 and returns row 0
                // to the default style.
                holder.binding.tvReaons.setOnClickListener {
                    selectedPosition = i
                    notifyDataSetChanged()
                    mItemSelectListener.invoke(item)
                }
            }
        }).onItemViewType { _, _ -> 1 }
    }

    /**
     * Keeps the inflated binding so the binder can reach tvReaons directly.
     */
    class ReaonsVH(viewBinding: ItemComplaintReaonsBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        val binding: ItemComplaintReaonsBinding = viewBinding
    }


}
