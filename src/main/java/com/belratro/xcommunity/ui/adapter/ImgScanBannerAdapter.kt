/*
 * Feeds a banner with image URLs. Glide loads each URL into the page's cover view, and a page
 * click reports that URL to mItemClickListener.
 */
package com.belratro.xcommunity.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belratro.xcommunity.databinding.ItemScanBannerItemBinding
import com.youth.banner.adapter.BannerAdapter

class ImgScanBannerAdapter(
    mDatas: MutableList<String>
) : BannerAdapter<String, ImgScanBannerAdapter.BannerViewHolder>(mDatas) {

    /**
     * Optional: the click handler checks isInitialized, so leaving this unset makes page clicks do
     * nothing.
     */
    lateinit var mItemClickListener: (String) -> Unit

    override fun onCreateHolder(group: ViewGroup?, viewType: Int): BannerViewHolder {
        // The banner must pass a non-null parent, because its context is needed to inflate the
        // page.
        val binding =
            ItemScanBannerItemBinding.inflate(LayoutInflater.from(group!!.context), group, false)
        return BannerViewHolder(binding)
    }

    override fun onBindView(
        holder: BannerViewHolder,
        data: String,
        position: Int,
        pageSize: Int
    ) {
        Glide.with(holder.itemView.context).load(data)
            .fitCenter()
            .into(holder.itemScanBannerItemBinding.imgCover)
        // Set again on every bind, so a click reports the URL of the page this holder currently
        // shows.
        holder.itemView.setOnClickListener {
            if (::mItemClickListener.isInitialized) {
                mItemClickListener.invoke(data)
            }
        }
    }

    class BannerViewHolder(val itemScanBannerItemBinding: ItemScanBannerItemBinding) :
        RecyclerView.ViewHolder(itemScanBannerItemBinding.root)
}
