/*
 * Binds BannerFeeds items to small thumbnail pages and marks one of them as selected. onBindView
 * loads each small banner image and chooses between two marker views by comparing the page
 * position with selectedPosition.
 */
package com.belratro.xcommunity.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.belratro.xcommunity.databinding.ItemBannerItemBinding
import com.belratro.xcommunity.net.bean.BannerFeeds
import com.youth.banner.adapter.BannerAdapter

class OperationTopAdapter(mDatas: List<BannerFeeds>) :
    BannerAdapter<BannerFeeds, OperationTopAdapter.BannerViewHolder>(mDatas) {

    /**
     * Index of the highlighted page, the first one by default. Assigning it changes nothing on
     * screen until the affected pages are bound again.
     */
    var selectedPosition = 0

    override fun onBindView(
        holder: BannerViewHolder,
        data: BannerFeeds,
        position: Int,
        size: Int
    ) {
        // Glide is tied to the context rather than the view, so the request follows that context's
        // lifecycle.
        Glide.with(holder.itemView.context)
            .load(data.banner.banner_small_img)
            .into(holder.binding.imgCover)
        // The selected page shows only vS. The other pages hide vS and show vN only when a small
        // image URL is present.
        if (selectedPosition == position) {
            holder.binding.vS.visibility = View.VISIBLE
            holder.binding.vN.visibility = View.GONE
        } else {
            holder.binding.vS.visibility = View.GONE
            if (data.banner.banner_small_img.isEmpty()) {
                holder.binding.vN.visibility = View.GONE
            } else {
                holder.binding.vN.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        // parent is asserted non-null, and the page is inflated without attaching.
        val bannerItemBinding: ItemBannerItemBinding = ItemBannerItemBinding.inflate(LayoutInflater.from(parent!!.context), parent, false)
        return BannerViewHolder(bannerItemBinding)
    }

    /**
     * Exposes the binding so that onBindView can reach imgCover, vS and vN.
     */
    class BannerViewHolder(@NonNull itemBannerItemBinding: ItemBannerItemBinding) :
        RecyclerView.ViewHolder(itemBannerItemBinding.root) {
        val binding = itemBannerItemBinding
    }
}
