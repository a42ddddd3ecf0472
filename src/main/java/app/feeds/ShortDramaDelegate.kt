/*
 * Builds and fills short-drama cards for a multi-item feed list. onCreate inflates the card layout
 * into a ShortDramaViewHolder, and onBind casts the row data to FeedsItemBean, then shows its
 * cover, title and one-line description and sets a click listener. The shared adapter's pageTag
 * decides whether the cover is given a horizontal aspect ratio.
 */
package app.feeds

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.bumptech.glide.Glide
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.ItemFeedsShortDramaBinding
import com.belratro.xcommunity.net.bean.ChannelBean
import com.belratro.xcommunity.net.bean.FeedsItemBean

class ShortDramaDelegate(val adapter: FeedsAdapter) : BaseMultiItemAdapter.OnMultiItemAdapterListener<Any, RecyclerView.ViewHolder> {

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because the RecyclerView adds the item view itself.
        val binding = ItemFeedsShortDramaBinding.inflate(LayoutInflater.from(context), parent, false)
        return FeedsAdapter.ShortDramaViewHolder(binding)
    }

    override fun onBind(holder: RecyclerView.ViewHolder, position: Int, data: Any?) {
        (holder as FeedsAdapter.ShortDramaViewHolder).let {
            // Null data returns without touching the holder.
            data?.let {
                (data as FeedsItemBean).let { item ->
                    if (adapter.pageTag == ChannelBean.ChannelCoverType.HOR.value) {
                        (holder.binding.imgVideoCover.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "174:130"//设置宽高
                    }
                    // The placeholder image shows until Glide finishes loading the cover.
                    Glide.with(holder.binding.imgVideoCover)
                        .load(item.cover_img)
                        .placeholder(R.drawable.ic_default_image)
                        .into(holder.binding.imgVideoCover)
                    holder.binding.tvTitle.text = item.title
                    holder.binding.tvDesc.text = item.one_word_desc
                    // A new listener is set on every bind, so a recycled view acts on its current
                    // item.
                    holder.binding.root.setOnClickListener(FeedCoverClickListener(adapter, item, 3))
                }
            }
        }
    }

}
