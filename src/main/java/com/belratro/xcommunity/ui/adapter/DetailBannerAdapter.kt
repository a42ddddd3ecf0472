/*
 * Fills a banner carousel with AVG detail media, one image per page. onCreateHolder inflates the
 * page layout into a DetailBannerViewHolder. onBindView loads img_url into imgCover with Glide and
 * attaches a click that passes that page's media to mItemClickListener.
 */
package com.belratro.xcommunity.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belratro.xcommunity.databinding.ItemDetailPostBannerBinding
import com.belratro.xcommunity.net.bean.AVGDetailBean
import com.youth.banner.adapter.BannerAdapter

class DetailBannerAdapter(
    mDatas: MutableList<AVGDetailBean.AVGMedias>
) : BannerAdapter<AVGDetailBean.AVGMedias, DetailBannerAdapter.DetailBannerViewHolder>(mDatas) {
    class DetailBannerViewHolder(detailBannerItemBinding: ItemDetailPostBannerBinding) :
        RecyclerView.ViewHolder(detailBannerItemBinding.root) {
        val binding: ItemDetailPostBannerBinding

        init {
            binding = detailBannerItemBinding
        }
    }

    /**
     * Optional and assigned after construction. Pages ignore taps while it is unset.
     */
    lateinit var mItemClickListener: (AVGDetailBean.AVGMedias) -> Unit


    override fun onBindView(
        holder: DetailBannerViewHolder,
        data: AVGDetailBean.AVGMedias,
        position: Int,
        size: Int
    ) {
        Glide.with(holder.itemView).load(data.img_url).into(holder.binding.imgCover)
        // The click passes the media bound at this position, so after rebinding it reports the new
        // data.
        holder.itemView.setOnClickListener {
            if (::mItemClickListener.isInitialized) {
                mItemClickListener.invoke(data)
            }
        }
    }

    /**
     * parent is declared nullable but is dereferenced with !!, so it must never be null.
     */
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): DetailBannerViewHolder {
        val detailBannerItemBinding = ItemDetailPostBannerBinding.inflate(
            LayoutInflater.from(parent!!.context),
            parent,
            false
        )
        return DetailBannerViewHolder(detailBannerItemBinding)
    }
}
