/*
 * Shows media covers in a list where one row is marked as selected and reported to a listener.
 * Every position maps to view type 1, whose delegate inflates the item layout and loads the cover
 * with rounded corners. The selection is held in selectedPosition. A click rebinds the old and new
 * rows, and binding the selected row shows its stroke and calls mItemSelectListener.
 */
package com.belratro.xcommunity.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.belratro.xcommunity.databinding.ItemAvgMediaBinding
import com.belratro.xcommunity.net.bean.AVGDetailBean
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import dimen.CornerRadiusFactory

class AvgMediasAdapter(data: List<AVGDetailBean.AVGMedias>) :
    BaseMultiItemAdapter<AVGDetailBean.AVGMedias>(data) {
    var selectedPosition = 0
    /**
     * Must be set before the selected row is first bound, or reading the lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mItemSelectListener: (AVGDetailBean.AVGMedias) -> Unit
    class AvgMediaVH(val viewBinding:ItemAvgMediaBinding):RecyclerView.ViewHolder(viewBinding.root)

    init {
        addItemType(1,object : BaseMultiItemAdapter.OnMultiItem<AVGDetailBean.AVGMedias, AvgMediaVH>() {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): AvgMediaVH {
                val binding = ItemAvgMediaBinding.inflate(LayoutInflater.from(context),parent,false)
                return AvgMediaVH(binding)
            }

            override fun onBind(holder: AvgMediaVH, position: Int, item: AVGDetailBean.AVGMedias?) {
                item?.let {
                    Glide.with(holder.viewBinding.imgCover)
                        .load(item.img_url)
                        .transform(RoundedCorners(CornerRadiusFactory.create(4f)))
                        .into(holder.viewBinding.imgCover)

                    holder.viewBinding.root.setOnClickListener {
                        // Both rows are refreshed. For example, with row 0 selected, a click on
                        // row 3 rebinds row 0 without its stroke and row 3 with its stroke, which
                        // also calls the listener with row 3's item.
                        notifyItemChanged(selectedPosition)
                        selectedPosition = position
                        notifyItemChanged(selectedPosition)

                    }
                    if(position == selectedPosition){
                        holder.viewBinding.vStroke.visibility = View.VISIBLE
                        mItemSelectListener.invoke(it)
                    }else{
                        holder.viewBinding.vStroke.visibility = View.GONE
                    }
                }
            }

        }).onItemViewType { position, list -> 1 }
    }


    companion object {
    }

}
