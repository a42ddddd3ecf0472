/*
 * Binds each BannerFeeds item to a banner page with a background image, a cover image, title,
 * score, favourite state, a width-limited row of tags and a description. onCreateHolder inflates
 * the page once per holder, and onBindView refills it and reattaches click handlers on every bind.
 * Taps on the cover, detail, collect and start-read views become calls on mBannerClickListener
 * with an action code, so the host decides what each action does.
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
import com.belratro.xcommunity.databinding.ItemBannerType2ItemBinding
import com.belratro.xcommunity.net.bean.BannerFeeds
import com.youth.banner.adapter.BannerAdapter

import util.ScreenUtils

class OperationBannerType2Adapter(private val mData: MutableList<BannerFeeds>) :
    BannerAdapter<BannerFeeds, OperationBannerType2Adapter.VPHolder>(mData) {

    /**
     * Receives the tapped feed and an action code: 0 for cover or detail, 1 for start reading, 2
     * for collect. It may stay unassigned, because the handlers check isInitialized first and
     * ignore taps until it is set.
     */
    lateinit var mBannerClickListener: (feed: BannerFeeds, type: Int) -> Unit

    override fun onBindView(
        holder: VPHolder,
        data: BannerFeeds,
        position: Int,
        size: Int
    ) {
        // The item is read from mData by position rather than taken from data, so this relies on
        // position being a valid index into mData.
        val bannerFeeds = mData[position]
        // Both images are cached on disk in every form and decoded as RGB_565, which uses two
        // bytes per pixel instead of four and has no alpha.
        Glide.with(holder.viewBinding.imgBg)
            .load(bannerFeeds.banner.banner_small_img)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).format(DecodeFormat.PREFER_RGB_565))
            .into(holder.viewBinding.imgBg)

        Glide.with(holder.viewBinding.imgCover)
            .load(bannerFeeds.banner.banner_big_img)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).format(DecodeFormat.PREFER_RGB_565))
            .into(holder.viewBinding.imgCover)

        holder.viewBinding.tvTitle.text = bannerFeeds.feed.title
        holder.viewBinding.tvHot.text = bannerFeeds.feed.score.toString()
        // The icon sits at the start edge. Both branches set the icon and the label, because a
        // reused holder keeps the previous feed's values.
        if (bannerFeeds.feed.favorite) {
            holder.viewBinding.tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.sqy_have_collect, 0,0,0)
            holder.viewBinding.tvCollect.text = holder.viewBinding.root.context.resources.getString(R.string.already_collect)
        } else {
            holder.viewBinding.tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.sqy_noraml_collect, 0,0,0)
            holder.viewBinding.tvCollect.text = holder.viewBinding.root.context.resources.getString(R.string.collect)
        }

        // Tags are rebuilt on every bind for the same reason.
        addTagViews(bannerFeeds, holder.viewBinding.linTags)

        holder.viewBinding.tvDesc.text = bannerFeeds.banner.banner_desc

        // Listeners are replaced on each bind so they capture the current feed. Cover and detail
        // share action 0.
        holder.viewBinding.imgCover.setOnClickListener {
            handleCoverClick(bannerFeeds, it)
        }
        holder.viewBinding.tvDetial.setOnClickListener {
            handleCoverClick(bannerFeeds, it)
        }
        holder.viewBinding.tvCollect.setOnClickListener {
            handleCollectClick(bannerFeeds, it)
        }
        holder.viewBinding.tvStartRead.setOnClickListener {
            handleReadClick(bannerFeeds, it)
        }
    }

    /**
     * Reports action 0. The view argument is not used.
     */
    private fun handleCoverClick(feeds: BannerFeeds, view: View) {
        if (::mBannerClickListener.isInitialized) {
            mBannerClickListener.invoke(feeds,0)
        }
    }

    private fun handleCollectClick(feeds: BannerFeeds, view: View) {
        if (::mBannerClickListener.isInitialized) {
            mBannerClickListener.invoke(feeds,2)
        }
    }

    private fun handleReadClick(feeds: BannerFeeds, view: View) {
        if (::mBannerClickListener.isInitialized) {
            mBannerClickListener.invoke(feeds,1)
        }
    }

    // Adds tag views only while their summed width stays within the space left beside the cover
    private fun addTagViews(feeds: BannerFeeds, layout: LinearLayout) {
        // Clears tags left by the previous feed bound to this reused layout.
        layout.removeAllViews()
        val mWidthArray = ScreenUtils.getScreenSize()
        var totalWidth = 0;
        // The room for tags is the screen width less 130, 10, 16 and 16 dp. At 1080 px and density
        // 3 this is 1080 - 390 - 30 - 48 - 48 = 564 px.
        var totalMaxWidth = mWidthArray[0] - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 130f, Resources.getSystem().displayMetrics).toInt() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt()
        totalMaxWidth -= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
        totalMaxWidth -= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()

        feeds.feed.tags?.let {
            it.forEach { tag ->
                val tagView = TextView(layout.context).apply {
                    // Padding is in raw pixels, not dp, so 28 px of horizontal padding goes into
                    // each width below.
                    setPadding(14,5,14,5)
                    textSize = 11f
                    text = tag
                    setTextColor(layout.context.resources.getColor(R.color.black))
                    setBackgroundResource(R.drawable.bg_feed_tag)
                }
                // The text is measured with the view's paint because the new view has not been
                // laid out yet.
                val textWidth = tagView.paint.measureText(tag)
                // Each tag counts its text, 28 px of padding and its 4 dp end margin. For example,
                // 60 px of text at density 3 gives 60 + 28 + 12 = 100 px.
                var itemWidth = textWidth + tagView.paddingLeft+ tagView.paddingRight + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt()
                totalWidth += itemWidth.toInt()
                // totalWidth grows even for skipped tags. Once one tag overflows, every later tag
                // is skipped too, even a shorter one.
                if (totalWidth < totalMaxWidth) {
                    layout.addView(tagView)
                    // The margin is set after addView because the layout supplies
                    // LinearLayout.LayoutParams only once the view is added, and the cast relies
                    // on that.
                    val params = tagView.layoutParams as LinearLayout.LayoutParams
                    params.marginEnd = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt()
                }
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): VPHolder {
        // parent is asserted non-null. The page is inflated without attaching, which leaves
        // attachment to the RecyclerView.
        val binding = ItemBannerType2ItemBinding.inflate(LayoutInflater.from(parent!!.context), parent, false)
        return VPHolder(binding)
    }

    /**
     * Holds the generated binding so that onBindView reaches the views directly.
     */
    class VPHolder(val viewBinding: ItemBannerType2ItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

}
