/*
 * Shows a list of series entries, each as a rounded cover image, a title and a single line of
 * joined tags. The adapter registers one item type and maps every position to it. Each row reports
 * taps through mItemClickListener, which the owner must assign before taps can have any effect.
 */
package com.belratro.xcommunity.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.belratro.xcommunity.databinding.ItemLsDetailsSeriesBinding
import com.belratro.xcommunity.net.bean.FeedsItemBean
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import dimen.CornerRadiusFactory

class LsDetailsSeriesAdapter(data: List<FeedsItemBean>, val owner: LifecycleOwner) : BaseMultiItemAdapter<FeedsItemBean>(data) {
    companion object {}

    init {
        // Type 1 is the only registered type, so the onItemViewType lambda must return 1 for every
        // position.
        addItemType(1, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<FeedsItemBean, LsSeriesVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): LsSeriesVH {
                val binding = ItemLsDetailsSeriesBinding.inflate(LayoutInflater.from(context), parent, false)
                return LsSeriesVH(binding)
            }

            override fun onBind(holder: LsSeriesVH, position: Int, item: FeedsItemBean?) {
                // A null item leaves the recycled row exactly as its last binding left it.
                item ?: return

                // The cover is drawn with a RoundedCorners whose 6dp radius is converted
                // to pixels first.
                Glide.with(context)
                    .load(item.cover_img)
                    .transform(RoundedCorners(CornerRadiusFactory.dpToPx(6f)))
                    .into(holder.viewBinding.imgCover)
                holder.viewBinding.tvTitle.text = item.title

                // Tags are joined with a spaced middle dot. For example, ["a", "b", "c"] gives "a
                // · b · c". Null or empty tags give an empty string, which clears the previous
                // row's text.
                val tagBuilder = StringBuilder()
                item.tags?.forEachIndexed { index, s ->
                    if (index != 0) {
                        tagBuilder.append(" \u00b7 ")
                    }
                    tagBuilder.append(s)
                }

                holder.viewBinding.tvTag.text = tagBuilder.toString()

                holder.viewBinding.root.setOnClickListener {
                    // The listener is lateinit, so reading it before assignment would throw; the
                    // guard makes taps do nothing instead.
                    if (::mItemClickListener.isInitialized) {
                        mItemClickListener.invoke(item)
                    }
                }
            }
        }).onItemViewType { position, list ->
            // every item uses the same view type
            1
        }

    }

    lateinit var mItemClickListener: (FeedsItemBean) -> Unit

    class LsSeriesVH(val viewBinding: ItemLsDetailsSeriesBinding) : RecyclerView.ViewHolder(viewBinding.root)
}
