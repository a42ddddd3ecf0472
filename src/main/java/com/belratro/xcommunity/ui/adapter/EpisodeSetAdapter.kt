/*
 * Shows a list of episodes as tiles, with one view type for every item. The row-filling override
 * writes the episode number and styles the tile as selected when its position equals
 * selectedPosition. It then picks a status icon from unlocked and cost_stone, and wires a click
 * that hands the episode and its position to mItemSelectListener. The adapter keeps no selection
 * state beyond selectedPosition, so the caller decides what a click changes.
 */
package com.belratro.xcommunity.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ixvozo.server.R
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.belratro.xcommunity.databinding.ItemEpisodeSetBinding
import com.belratro.xcommunity.net.bean.EpisodesBean

/**
 * selectedPosition is read only while a row is being filled, so after changing it the caller must
 * have the affected rows filled again for the highlight to move.
 */
class EpisodeSetAdapter(data: MutableList<EpisodesBean>, var selectedPosition: Int) :
    BaseMultiItemAdapter<EpisodesBean>(data) {

    class EpisodeSetVH(val viewBinding: ItemEpisodeSetBinding) : RecyclerView.ViewHolder(viewBinding.root)

    /**
     * Must be assigned before any tile is clicked: the click handler calls it without an
     * isInitialized check, so an unset listener throws UninitializedPropertyAccessException.
     */
    lateinit var mItemSelectListener: (EpisodesBean, Int) -> Unit

    init {
        // onItemViewType returns 1 for every item, so every row is built and filled by this single
        // handler.
        addItemType(
            1,
            object : BaseMultiItemAdapter.OnMultiItem<EpisodesBean, EpisodeSetVH>() {
                override fun onBind(holder: EpisodeSetVH, position: Int, the_item: EpisodesBean?) {
                    the_item?.apply {
                        holder.viewBinding.tvSetNum.text = episode_num
                        if (position == selectedPosition) {
                            holder.viewBinding.conC.setBackgroundResource(R.drawable.item_episode_selected_bg)
                            holder.viewBinding.tvSetNum.setCompoundDrawablesWithIntrinsicBounds(
                                R.mipmap.icon_item_episode_chapter_bg, 0, 0, 0
                            )
                            holder.viewBinding.tvSetNum.setTextColor(this@EpisodeSetAdapter.context.getColor(R.color.white))
                        } else {
                            // Both branches set the background, the drawable and the text colour,
                            // so a recycled holder never keeps the selected look of the row it
                            // showed before.
                            holder.viewBinding.conC.setBackgroundResource(R.drawable.item_episode_normal_bg)
                            holder.viewBinding.tvSetNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                            holder.viewBinding.tvSetNum.setTextColor(this@EpisodeSetAdapter.context.getColor(R.color.color_F3064B))
                        }
                        // Locked episodes always show the lock icon, whatever they cost. Unlocked
                        // ones show the toll icon only when cost_stone is above zero: cost_stone 5
                        // shows it and 0 hides it.
                        if (unlocked) {
                            if (cost_stone > 0) {
                                holder.viewBinding.imgStatus.isVisible = true
                                holder.viewBinding.imgStatus.setImageResource(R.mipmap.icon_episode_toll)
                            } else {
                                holder.viewBinding.imgStatus.isGone = true
                            }
                        } else {
                            holder.viewBinding.imgStatus.isVisible = true
                            holder.viewBinding.imgStatus.setImageResource(R.mipmap.icon_episode_lock)
                        }
                        // position is captured when the row is filled, so the listener gets the
                        // index the row had at that time.
                        holder.viewBinding.conC.setOnClickListener {
                            mItemSelectListener.invoke(this, position)
                        }
                    }
                }

                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): EpisodeSetVH {
                    return EpisodeSetVH(
                        ItemEpisodeSetBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )
                }
            }
        ).onItemViewType { _, _ -> 1 }
    }

    companion object {

    }

}
