/*
 * The list of moments (short posts of text and pictures) on the square, on a user's own page and on
 * a character's page. PageType picks the row: the square and a user's page use item_user_moments
 * (the square shows the author, a user's page the day and month), a character's page uses
 * item_moments_characterpage after a header row (any item that is not a MomentsItem). Taps are
 * handed to the screen through the setOn...Click lambdas.
 */
package com.belratro.xcommunity.ui.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.ItemMomentsCharacterpageBinding
import com.belratro.xcommunity.databinding.ItemMomentsHeadBinding
import com.belratro.xcommunity.databinding.ItemUserMomentsBinding
import com.belratro.xcommunity.databinding.LayoutMomentItemBottomBinding
import com.belratro.xcommunity.net.bean.CommentBean
import com.belratro.xcommunity.net.bean.MomentsBean
import com.belratro.xcommunity.ui.home.ImgScanlActivity
import util.ScreenUtils
import java.text.SimpleDateFormat
import java.util.Date

class MomentsAdapter(data: List<Any>, val pageType: PageType) : BaseMultiItemAdapter<Any>(data) {

    /** Which screen the list is on; it decides the row layout. */
    enum class PageType { SQUARE_PAGE, PRIVATE_PAGE, CHARACTER_PAGE }

    /** Tap on a moment (its text or free area); the spans of the text call it too. */
    @get:JvmName("getMomentClickListener")
    @set:JvmName("setMomentClickListener")
    var onItemClickListener: ((MomentsBean.MomentsItem) -> Unit)? = null
    private var onMoreClick: ((MomentsBean.MomentsItem) -> Unit)? = null
    private var onCommentClick: ((MomentsBean.MomentsItem) -> Unit)? = null
    private var onLikeClick: ((MomentsBean.MomentsItem) -> Unit)? = null
    private var onHotCommentClick: ((MomentsBean.MomentsItem, CommentBean) -> Unit)? = null
    private var onHotCommentLikeClick: ((MomentsBean.MomentsItem, CommentBean) -> Unit)? = null

    fun setOnItemClick(listener: (MomentsBean.MomentsItem) -> Unit) { onItemClickListener = listener }
    /** The "more" menu of a moment, opened by a long press on its row. */
    fun setOnMoreClick(listener: (MomentsBean.MomentsItem) -> Unit) { onMoreClick = listener }
    fun setOnCommentClick(listener: (MomentsBean.MomentsItem) -> Unit) { onCommentClick = listener }
    fun setOnLikeClick(listener: (MomentsBean.MomentsItem) -> Unit) { onLikeClick = listener }
    fun setOnHotCommentClick(listener: (MomentsBean.MomentsItem, CommentBean) -> Unit) { onHotCommentClick = listener }
    fun setOnHotCommentLikeClick(listener: (MomentsBean.MomentsItem, CommentBean) -> Unit) { onHotCommentLikeClick = listener }

    init {
        addItemType(TYPE_HEAD, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<Any, HeadVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): HeadVH =
                HeadVH(ItemMomentsHeadBinding.inflate(LayoutInflater.from(context), parent, false))

            override fun onBind(holder: HeadVH, position: Int, item: Any?) {
                // The header alone means the character has no moments yet.
                holder.binding.tvEmpty.visibility = if (items.size <= 1) View.VISIBLE else View.GONE
            }
        }).addItemType(TYPE_USER, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<Any, PrivateMomentsVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): PrivateMomentsVH =
                PrivateMomentsVH(ItemUserMomentsBinding.inflate(LayoutInflater.from(context), parent, false))

            override fun onBind(holder: PrivateMomentsVH, position: Int, item: Any?) {
                bindUserMoment(holder, item as MomentsBean.MomentsItem)
            }
        }).addItemType(TYPE_CHARACTER, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<Any, CharacterPageVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): CharacterPageVH =
                CharacterPageVH(ItemMomentsCharacterpageBinding.inflate(LayoutInflater.from(context), parent, false))

            override fun onBind(holder: CharacterPageVH, position: Int, item: Any?) {
                bindCharacterMoment(holder, item as MomentsBean.MomentsItem)
            }
        }).onItemViewType { position, list ->
            when {
                list[position] !is MomentsBean.MomentsItem -> TYPE_HEAD
                pageType == PageType.CHARACTER_PAGE -> TYPE_CHARACTER
                else -> TYPE_USER
            }
        }
    }

    /** True when the text view cut its text at maxLines (the last shown line is ellipsized). */
    fun isContentEllipsized(textView: TextView): Boolean {
        val layout = textView.layout ?: return false
        val lines = layout.lineCount
        return lines > 0 && layout.getEllipsisCount(lines - 1) > 0
    }

    private fun bindUserMoment(holder: PrivateMomentsVH, item: MomentsBean.MomentsItem) {
        val b = holder.binding
        // The square names the author; a user's own page shows the day and month instead.
        val showAuthor = pageType == PageType.SQUARE_PAGE
        b.imgHead.visibility = if (showAuthor) View.VISIBLE else View.GONE
        b.tvName.visibility = if (showAuthor) View.VISIBLE else View.GONE
        b.tvTime.visibility = if (showAuthor) View.VISIBLE else View.GONE
        b.tvDate1.visibility = if (showAuthor) View.GONE else View.VISIBLE
        b.tvDate2.visibility = if (showAuthor) View.GONE else View.VISIBLE
        if (showAuthor) {
            Glide.with(context).load(item.author?.avatar_url).placeholder(R.drawable.localcircle).into(b.imgHead)
            b.tvName.text = item.author?.nickname
            b.tvTime.text = ScreenUtils.formatTime(item.publish_time)
            item.author?.let { author -> b.imgHead.setOnClickListener { UserNameSpan(author, this).onClick(it) } }
        } else {
            bindDates(b.tvDate1, b.tvDate2, item.publish_time)
        }

        bindContent(b.tvContent, item)
        b.tvShowAll.visibility = View.GONE
        b.tvContent.viewTreeObserver.addOnGlobalLayoutListener(PrivateLayoutListener(holder, this))
        bindMedias(b.imgContent, b.gridView, item.medias)

        // The moment this one answers; id 0 means it was deleted.
        val target = item.target_moment
        b.conTarget.visibility = if (target != null) View.VISIBLE else View.GONE
        if (target != null) {
            val deleted = target.id == 0
            b.tvDelTips.visibility = if (deleted) View.VISIBLE else View.GONE
            b.tvTargetContent.visibility = if (deleted) View.GONE else View.VISIBLE
            b.tvTargetContent.text = target.content
            val targetWork = target.feed
            b.conTargetWork.visibility = if (targetWork != null && targetWork.feed_id != 0) View.VISIBLE else View.GONE
            if (targetWork != null && targetWork.feed_id != 0) {
                Glide.with(context).load(targetWork.cover_img).into(b.imgTargetWork)
                b.tvTargetWorkTitle.text = targetWork.title
                b.tvTargetWorkType.text = targetWork.feed_sub_type_name
            }
        } else {
            b.tvDelTips.visibility = View.GONE
            b.conTargetWork.visibility = View.GONE
        }
        val work = item.feed
        b.conWork.visibility = if (work != null && work.feed_id != 0) View.VISIBLE else View.GONE
        if (work != null && work.feed_id != 0) {
            Glide.with(context).load(work.cover_img).into(b.imgWork)
            b.tvWorkTitle.text = work.title
            b.tvWorkType.text = work.feed_sub_type_name
        }

        b.linClick.setOnClickListener { onItemClickListener?.invoke(item) }
        b.conTarget.setOnClickListener { onItemClickListener?.invoke(item) }
        b.root.setOnClickListener { onItemClickListener?.invoke(item) }
        b.root.setOnLongClickListener { onMoreClick?.invoke(item); onMoreClick != null }
        bindBottom(b.conCommentContent, item)
    }

    private fun bindCharacterMoment(holder: CharacterPageVH, item: MomentsBean.MomentsItem) {
        val b = holder.binding
        bindDates(b.tvDate1, b.tvDate2, item.publish_time)
        bindContent(b.tvContent, item)
        b.tvShowAll.visibility = View.GONE
        b.tvContent.viewTreeObserver.addOnGlobalLayoutListener(ShowAllLayoutListener(holder, this))
        bindMedias(b.imgContent, b.gridView, item.medias)
        b.conClick.setOnClickListener { onItemClickListener?.invoke(item) }
        b.conClick.setOnLongClickListener { onMoreClick?.invoke(item); onMoreClick != null }
        bindBottom(b.conCommentContent, item)
    }

    /** Day of month over month number, from a publish time in milliseconds. */
    private fun bindDates(day: TextView, month: TextView, time: Long) {
        val date = Date(time)
        day.text = SimpleDateFormat("dd").format(date)
        month.text = SimpleDateFormat("MM").format(date)
    }

    /**
     * The text, cut at five lines; a moment that answers a user starts with that user's name
     * (UserNameSpan) in the feed_share_back form, and the rest of the text opens the moment.
     */
    private fun bindContent(tv: TextView, item: MomentsBean.MomentsItem) {
        val text = item.content
        if (text.isNullOrEmpty()) {
            tv.visibility = View.GONE
            return
        }
        tv.visibility = View.VISIBLE
        tv.maxLines = 5
        tv.ellipsize = TextUtils.TruncateAt.END
        val replied = item.replied_user
        val sb = SpannableStringBuilder()
        if (replied != null && replied.user_id != 0) {
            val full = context.resources.getString(R.string.feed_share_back, replied.nickname ?: "", text)
            sb.append(full)
            val nameStart = full.indexOf(replied.nickname ?: "")
            if (!replied.nickname.isNullOrEmpty() && nameStart >= 0) {
                sb.setSpan(UserNameSpan(replied, this), nameStart, nameStart + replied.nickname!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            sb.setSpan(ItemTextClickSpan(this, item), full.length - text.length, full.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            sb.append(text)
            sb.setSpan(ItemTextClickSpan(this, item), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tv.text = sb
        tv.movementMethod = LinkMovementMethod.getInstance()
    }

    /** One picture full width, several in a grid of two (up to four) or three columns. */
    private fun bindMedias(single: ImageView, grid: RecyclerView, medias: List<MomentsBean.MediasItem>?) {
        if (medias.isNullOrEmpty()) {
            single.visibility = View.GONE
            grid.visibility = View.GONE
        } else if (medias.size == 1) {
            single.visibility = View.VISIBLE
            grid.visibility = View.GONE
            Glide.with(context).load(medias[0].img).centerCrop().into(single)
            single.setOnClickListener { onImageClick(medias) }
        } else {
            single.visibility = View.GONE
            grid.visibility = View.VISIBLE
            grid.layoutManager = GridLayoutManager(context, if (medias.size < 5) 2 else 3)
            grid.adapter = MomentsMultipleImgAdapter(medias)
        }
    }

    private fun onImageClick(medias: List<MomentsBean.MediasItem>) {
        val urls = ArrayList<String>()
        medias.forEach { urls.add(it.img) }
        context.startActivity(ImgScanlActivity.Launcher.newIntent(context, urls, 1))
    }

    /**
     * Likes and comments under a moment: the counts (tap to like or comment), the names of the
     * users who liked it (each opens that user's page, the rest opens the moment) and the first hot
     * comment with its own like.
     */
    private fun bindBottom(b: LayoutMomentItemBottomBinding, item: MomentsBean.MomentsItem) {
        b.tvLikeNum.text = item.likes_num.toString()
        b.tvLikeNum.isSelected = item.liked
        b.tvCommentNum.text = item.comments_num.toString()
        b.tvLikeNum.setOnClickListener { onLikeClick?.invoke(item) }
        b.tvCommentNum.setOnClickListener { onCommentClick?.invoke(item) }

        val likeUsers = item.like_users
        if (likeUsers.isEmpty()) {
            b.tvLikeInfo.visibility = View.GONE
        } else {
            b.tvLikeInfo.visibility = View.VISIBLE
            val sb = SpannableStringBuilder()
            likeUsers.forEachIndexed { index, user ->
                if (index > 0) sb.append("、")
                val start = sb.length
                sb.append(user.nickname ?: "")
                sb.setSpan(UserLinkSpan(user, this), start, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            val rest = sb.length
            sb.append(" ").append(item.likes_num.toString())
            sb.setSpan(ItemClickSpan(this, item), rest, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            b.tvLikeInfo.text = sb
            b.tvLikeInfo.movementMethod = LinkMovementMethod.getInstance()
        }

        val hot = item.hot_comments?.firstOrNull()
        b.conHotCom.visibility = if (hot != null) View.VISIBLE else View.GONE
        if (hot != null) {
            b.tvHotCommentC.text = (hot.user.nickname ?: "") + "：" + hot.content
            b.tvLikeNumHotCom.text = hot.likes_num.toString()
            b.imgHotCom.isSelected = hot.liked
            b.conHotCom.setOnClickListener { onHotCommentClick?.invoke(item, hot) }
            b.imgHotCom.setOnClickListener { onHotCommentLikeClick?.invoke(item, hot) }
            b.tvLikeNumHotCom.setOnClickListener { onHotCommentLikeClick?.invoke(item, hot) }
        }
    }

    companion object {
        private const val TYPE_HEAD = 0
        private const val TYPE_USER = 1
        private const val TYPE_CHARACTER = 2
    }

    class HeadVH(val binding: ItemMomentsHeadBinding) : RecyclerView.ViewHolder(binding.root)

    /** A row of item_user_moments (the square and a user's own page). */
    class PrivateMomentsVH(val binding: ItemUserMomentsBinding) : RecyclerView.ViewHolder(binding.root)

    class CharacterPageVH(val binding: ItemMomentsCharacterpageBinding) : RecyclerView.ViewHolder(binding.root)
}
