/*
 * Binds each BannerFeeds item to a banner page with a cover image, title, score, favourite state,
 * a width-limited row of tags and a description. onCreateHolder inflates the page once per holder,
 * and onBindView refills it and reattaches click handlers on every bind. Taps on the cover,
 * detail, collect and start-read views become calls on mBannerClickListener with an action code,
 * leaving the action to the host. Taps on the bottom area are absorbed with no callback.
 */
package com.belratro.xcommunity.ui.adapter

import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.ItemOperationMidItemBinding
import com.belratro.xcommunity.net.bean.BannerFeeds
import com.youth.banner.adapter.BannerAdapter

import util.ScreenUtils

class OperationBottomAdapter(private val mData: MutableList<BannerFeeds>) :
    BannerAdapter<BannerFeeds, OperationBottomAdapter.VPHolder>(mData) {

    /**
     * Receives the tapped feed and an action code: 0 for cover or detail, 1 for start reading, 2
     * for collect. Taps are ignored while it is unassigned.
     */
    lateinit var mBannerClickListener: (feed: BannerFeeds, type: Int) -> Unit

    override fun onBindView(
        holder: VPHolder,
        data: BannerFeeds,
        position: Int,
        size: Int
    ) {
        // The item is read from mData by position rather than taken from data, so position must
        // index into mData.
        val bannerFeeds = mData[position]
        // Only the big image is loaded. It is cached on disk in every form and decoded as RGB_565
        // at two bytes per pixel.
        Glide.with(holder.viewBinding.imgCover)
            .load(bannerFeeds.banner.banner_big_img)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).format(DecodeFormat.PREFER_RGB_565))
            .into(holder.viewBinding.imgCover)

        holder.viewBinding.tvTitle.text = bannerFeeds.feed.title
        holder.viewBinding.tvHot.text = bannerFeeds.feed.score.toString()
        // The icon goes above the label, since the second argument is the top drawable. Both
        // branches set the icon and text because a reused holder keeps the previous feed's values.
        if (bannerFeeds.feed.favorite) {
            holder.viewBinding.tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.mipmap.sqy_have_collect, 0,0)
            holder.viewBinding.tvCollect.text = holder.viewBinding.root.context.resources.getString(R.string.already_collect)
        } else {
            holder.viewBinding.tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.mipmap.sqy_noraml_collect, 0,0)
            holder.viewBinding.tvCollect.text = holder.viewBinding.root.context.resources.getString(R.string.collect)
        }

        // Tags are rebuilt on every bind for the same reason.
        addTagViews(bannerFeeds, holder.viewBinding.linTags)

        holder.viewBinding.tvDesc.text = bannerFeeds.banner.banner_desc

        // Listeners are replaced on each bind so they capture the current feed. Cover and detail
        // both report action 0.
        holder.viewBinding.imgCover.setOnClickListener {
            handleCoverClick(bannerFeeds, it)
        }

        holder.viewBinding.tvDetial.setOnClickListener {
            handleCoverClick(bannerFeeds, it)
        }

        holder.viewBinding.conBottom.setOnClickListener {
            noOpClick(it)
        }

        holder.viewBinding.tvCollect.setOnClickListener {
            handleCollectClick(bannerFeeds, it)
        }

        holder.viewBinding.tvStartRead.setOnClickListener {
            handleReadClick(bannerFeeds, it)
        }
    }

    // Intentionally empty: only makes the bottom area take the click itself
    private fun noOpClick(view: View) {

    }

    /**
     * Reports action 0 only when the listener has been assigned.
     */
    private fun handleCoverClick(feeds: BannerFeeds, view: View) {
        if (::mBannerClickListener.isInitialized) {
            mBannerClickListener.invoke(feeds,0)
        }
    }

    /**
     * Reports action 2 only when the listener has been assigned.
     */
    private fun handleCollectClick(feeds: BannerFeeds, view: View) {
        if (::mBannerClickListener.isInitialized) {
            mBannerClickListener.invoke(feeds,2)
        }
    }

    /**
     * Reports action 1 only when the listener has been assigned.
     */
    private fun handleReadClick(feeds: BannerFeeds, view: View) {
        if (::mBannerClickListener.isInitialized) {
            mBannerClickListener.invoke(feeds,1)
        }
    }

    // Adds tag views only while their summed width stays within two fifths of the screen width
    private fun addTagViews(feeds: BannerFeeds, layout: LinearLayout) {
        // Clears tags left by the previous feed bound to this reused layout.
        layout.removeAllViews()
        val mWidthArray = ScreenUtils.getScreenSize()
        var totalWidth = 0;
        // Integer division runs first: 1080 / 5 * 2 = 216 * 2 = 432 px, and any remainder of the
        // division is dropped.
        var totalMaxWidth = mWidthArray[0] / 5 * 2

        feeds.feed.tags?.let {
            it.forEach { tag ->
                val tagView = TextView(layout.context).apply {
                    // Padding is in raw pixels, so each tag carries 28 px of horizontal padding in
                    // the width below.
                    setPadding(14,5,14,5)
                    textSize = 11f
                    text = tag
                    setTextColor(layout.context.resources.getColor(R.color.black))
                    setBackgroundResource(R.drawable.bg_feed_tag)
                }
                val textWidth = tagView.paint.measureText(tag)
                // Each tag counts its text, 28 px of padding and its 4 dp end margin. For example,
                // 60 px of text at density 3 gives 100 px.
                var itemWidth = textWidth + tagView.paddingLeft+ tagView.paddingRight + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt()
                totalWidth += itemWidth.toInt()
                // totalWidth keeps growing for skipped tags, so after the first overflow no later
                // tag is added.
                if (totalWidth < totalMaxWidth) {
                    layout.addView(tagView)
                    // The margin is set after addView because LinearLayout.LayoutParams exist only
                    // once the view is added.
                    val params = tagView.layoutParams as LinearLayout.LayoutParams
                    params.marginEnd = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt()
                }
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): VPHolder {
        // parent is asserted non-null, and the page is inflated without attaching.
        val binding = ItemOperationMidItemBinding.inflate(LayoutInflater.from(parent!!.context), parent, false)
        return VPHolder(binding)
    }

    /**
     * Holds the generated binding for direct view access in onBindView.
     */
    class VPHolder(val viewBinding: ItemOperationMidItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

}
