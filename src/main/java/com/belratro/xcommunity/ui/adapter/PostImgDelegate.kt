/*
 * Binds the post detail header row for CommentListAdapter: a banner of the post's media, the title
 * and body, a live comment count and the time and place line. It is registered as a row type in
 * CommentListAdapter's init and uses that adapter's context to start activities and read
 * resources. Tapping any banner page opens ImgScanlActivity with every media image URL, starting
 * at the banner's current page. The comment count follows the owner's commentCount when the owner
 * is a BaseCommentActivity.
 */
package com.belratro.xcommunity.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.ItemDetailPostImgBinding
import com.belratro.xcommunity.net.bean.PostDetailBean
import com.belratro.xcommunity.ui.BaseCommentActivity
import com.belratro.xcommunity.ui.home.ImgScanlActivity
import com.youth.banner.indicator.RectangleIndicator
import util.ScreenUtils

/**
 * Both constructor values are kept: owner for banner lifecycle and observing, and adapter for its
 * context.
 */
class PostImgDelegate(
    private val owner: LifecycleOwner,
    private val adapter: CommentListAdapter,
) :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<Any, CommentListAdapter.PostImgDetailVH> {
    private var countObserver: Observer<*>? = null

    @Suppress("UNCHECKED_CAST")
    private fun <T> rebindObserver(data: LiveData<T>, observer: Observer<T>) {
        (countObserver as Observer<T>?)?.let { data.removeObserver(it) }
        countObserver = observer
        data.observe(owner, observer)
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): CommentListAdapter.PostImgDetailVH {
        val binding = ItemDetailPostImgBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return CommentListAdapter.PostImgDetailVH(binding)
    }

    @SuppressLint("StringFormatMatches", "SetTextI18n")
    override fun onBind(holder: CommentListAdapter.PostImgDetailVH, position: Int, item: Any?) {
        if (item == null) return
        val data = item as PostDetailBean
        // With null medias the banner gets no adapter or indicator, and only the text fields are
        // bound.
        if (data.medias != null) {
            val adapter = DetailBannerAdapter(data.medias.toMutableList())
            // Binding the banner to the owner's lifecycle lets the banner follow it; the indicator
            // is built with the outer adapter's context because the local adapter shadows the
            // field.
            holder.viewBinding.banner.addBannerLifecycleObserver(owner).setAdapter(adapter)
                .setIndicator(RectangleIndicator(this@PostImgDelegate.adapter.context).apply {
                    indicatorConfig.radius = 100
                })
            // The viewer gets every image URL in media order, with the banner's current page as
            // the start index.
            adapter.mItemClickListener = {
                val list = ArrayList<String>()
                data.medias.forEach {
                    list.add(it.img_url)
                }
                val intent = ImgScanlActivity.Launcher.newIntent(
                    this@PostImgDelegate.adapter.context,
                    list,
                    holder.viewBinding.banner.currentItem
                )
                this@PostImgDelegate.adapter.context.startActivity(intent)
            }
        }
        holder.viewBinding.tvTitle.text = data.title
        holder.viewBinding.tvDesc.text = data.content
        // The count is shown with the formatted number only when it is above zero, and hidden for
        // zero.
        if (owner is BaseCommentActivity<*>) {
            rebindObserver((owner as BaseCommentActivity<*>).commentCount) {
                run {
                    if (it!! > 0) {
                        holder.viewBinding.tvCommentNum.visibility = View.VISIBLE
                        holder.viewBinding.tvCommentNum.text = adapter.context.resources.getString(R.string.comment_num, it)
                    } else {
                        holder.viewBinding.tvCommentNum.visibility = View.GONE
                    }
                }
            }
        }
        // The place is appended after "·" with no empty check, unlike the comment rows.
        holder.viewBinding.tvDateLocation.text =
            ScreenUtils.formatTime(data.create_time ?: 0L) + "·" + data.province
    }
}
