/*
 * Binds footprint entries into a RecyclerView using one of two row layouts, picked for the whole
 * list by the footprint type given at construction. Comment-or-reply footprints use the comment
 * layout (type 2), and every other type uses the like layout (type 1). Both binders fill the same
 * parts of a row: the comment or reply text with the replied user's nickname coloured, an optional
 * image link, the time, cover, title and sub-type tag. Both also use viewMode to decide whether
 * like counts appear. Row taps go to the constructor callback, while like taps go to
 * mLikeClickListener, which the owner assigns later. The image link is placed only after the
 * content text has been laid out, by RemainingWidthListener.
 */
package com.belratro.xcommunity.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseMultiItemAdapter.OnMultiItemAdapterListener
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.ItemFeedsFpCommentBinding
import com.belratro.xcommunity.databinding.ItemFeedsFpLikeBinding
import com.belratro.xcommunity.net.bean.FeedsItemBean
import com.belratro.xcommunity.net.bean.FootPrintsBean
import com.belratro.xcommunity.net.bean.FootPrintsBean.FootPrintItem
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import util.ScreenUtils
import user.UserManager

/**
 * viewMode is compared both with 0 and with the signed-in user's id, so it holds either 0 or a
 * user id. data is handed straight to the base adapter as its item list.
 */
class CommentFootPrintsAdapter(
    data: MutableList<FootPrintItem>,
    val viewMode: Int,
    private val mFootPrintType: String,
    private val mItemClickListener: (FootPrintItem) -> Unit
) :
    BaseMultiItemAdapter<FootPrintItem>(data) {
    /**
     * Both layouts are registered for every instance, even though any one adapter only ever
     * returns one of the two types.
     */
    init {

        // Like layout: shows the footprint's author, its text and the work card, plus a like
        // header and counter when viewMode allows.
        addItemType(1, object :
            OnMultiItemAdapterListener<FootPrintItem, LikeFpVH> {
            override fun onBind(
                holder: LikeFpVH,
                position: Int,
                item: FootPrintItem?
            ) {
                if (item != null) {
                    // Like controls are only shown for view mode 0 or the current user
                    if (viewMode != 0 && viewMode != UserManager.currentUserId()){
                        // Hiding the header, divider and counter leaves only the text, the author
                        // and the work card; no like listener is attached in this branch.
                        holder.binding.tvTop.visibility = View.GONE
                        holder.binding.vLine.visibility = View.GONE
                        holder.binding.tvLike.visibility = View.GONE
                        // A footprint counts as a comment when comment_id is positive, and
                        // otherwise as a reply when reply_id is positive. If neither is positive,
                        // tvContent is not assigned here.
                        if (item.comment_id > 0) {
                            holder.binding.tvContent.text = item.content
                        }else if (item.reply_id > 0) {
                            // A missing target user becomes an empty nickname, so the format call
                            // and the span below still run.
                            val replyUser = item.target_user?.nickname ?: ""
                            val replyUserS =
                                SpannableString(context.getString(R.string.str_reply_with_content,replyUser,item.content))
                            val color = ContextCompat.getColor(context, R.color.main_color)
                            // The span runs from index 2 to 4 + nickname length, end exclusive.
                            // For a 5-character nickname it colours characters 2 through 8. The
                            // offsets depend on the wording of str_reply_with_content, so changing
                            // text before or around the nickname moves the highlight.
                            replyUserS.setSpan(
                                ForegroundColorSpan(color),
                                2, 4 + replyUser.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            holder.binding.tvContent.text = replyUserS
                        }
                    }else{
                        holder.binding.tvTop.visibility = View.VISIBLE
                        holder.binding.vLine.visibility = View.VISIBLE
                        holder.binding.tvLike.visibility = View.VISIBLE
                        // The stored count is shown as is; a tap does not change it here but
                        // reports the requested state to the listener.
                        holder.binding.tvLike.text = "${item.likes_num}"
                        // The icon goes in the end slot, so it sits after the count in both layout
                        // directions.
                        if (item.liked){
                            holder.binding.tvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.mipmap.icon_liked,
                                0
                            )
                        }else{
                            holder.binding.tvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.mipmap.icon_like,
                                0
                            )
                        }
                        holder.binding.tvLike.setOnClickListener {
                            // The isInitialized check makes taps do nothing until the owner
                            // assigns the callback. The first argument is the requested state, the
                            // inverse of the current liked flag.
                            if (this@CommentFootPrintsAdapter::mLikeClickListener.isInitialized) {
                                mLikeClickListener.invoke(!item.liked,item)
                            }
                        }
                        if (item.comment_id > 0) {
                            // The header names what was liked, a comment or a reply, using the
                            // same id rule as the restricted branch.
                            holder.binding.tvTop.text = context.resources.getString(R.string.str_like_comment)
                            holder.binding.tvContent.text = item.content
                        }else if (item.reply_id > 0) {
                            holder.binding.tvTop.text = context.resources.getString(R.string.str_like_reply)
                            val replyUser = item.target_user?.nickname ?: ""
                            val replyUserS =
                                SpannableString(context.getString(R.string.str_reply_with_content,replyUser,item.content))
                            val color = ContextCompat.getColor(context, R.color.main_color)
                            // These are the same fixed offsets as the reply span in the restricted
                            // branch.
                            replyUserS.setSpan(
                                ForegroundColorSpan(color),
                                2, 4 + replyUser.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            holder.binding.tvContent.text = replyUserS
                        }
                    }
                    // Runs in both branches. It hides the image link when there is no url, and
                    // otherwise defers its placement until tvContent has a layout.
                    bindSeeImg(item,holder.binding.linSeeImg,holder.binding.tvContent)
                    // While the avatar loads, the small default avatar is shown.
                    Glide.with(holder.binding.imgHead).load(item.user.avatar_url).apply(RequestOptions.bitmapTransform(CenterCrop())).placeholder(R.mipmap.avatar_default_small).into(holder.binding.imgHead)
                        holder.binding.tvUserName.text = item.user.nickname
                        holder.binding.tvTime.text = ScreenUtils.formatTime(item.create_time)
                        Glide.with(holder.binding.imgCover).load(item.cover_img).placeholder(R.mipmap.item_content_placeholder).into(holder.binding.imgCover)
                        holder.binding.tvWorkTitle.text = item.title
                        // Only these two sub-types restyle the tag. Any other value leaves the
                        // tag's text and background as the recycled view last had them.
                        if (item.feed_sub_type == FeedsItemBean.ContentSubType.LIGHT_SCRIPT.value) {
                            holder.binding.tvWorkType.text = item.feed_sub_type_name
                            holder.binding.tvWorkType.setBackgroundResource(R.drawable.shape_corner4_gradient_main_color)
                            holder.binding.tvWorkType.setTextColor(holder.workTypeTextColors)
                        } else if (item.feed_sub_type == FeedsItemBean.ContentSubType.INTERACTIVE_FICTION.value) {
                            holder.binding.tvWorkType.text = item.feed_sub_type_name
                            holder.binding.tvWorkType.setBackgroundResource(R.drawable.shape_corner_sub_main_color_ccf02a57)
                            holder.binding.tvWorkType.setTextColor(context.getColor(2131034325))
                        }
                        // The listener captures this bind's item, so each rebind replaces it with
                        // the new row's item.
                        holder.binding.root.setOnClickListener {
                            mItemClickListener.invoke(item)
                        }

                }
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): LikeFpVH {
                // The row is inflated without attaching it to parent, because RecyclerView
                // attaches it itself.
                val binding = ItemFeedsFpLikeBinding.inflate(
                    LayoutInflater.from(
                        context
                    ), parent, false
                )
                return LikeFpVH(binding)
            }
        })
        // Comment layout: shows the footprint's own comment or reply with its work card, but no
        // author avatar or name, unlike the like layout.
        addItemType(2 ,object :OnMultiItemAdapterListener<FootPrintItem, CommentFpVH> {
            @SuppressLint("SetTextI18n")
            override fun onBind(
                holder: CommentFpVH,
                position: Int,
                item: FootPrintItem?
            ) {
                if (item != null) {
                    if (item.comment_id > 0) {
                        holder.binding.tvContent.text = item.content
                    }else if (item.reply_id > 0) {
                        val replyUser = item.target_user?.nickname ?: ""
                        val replyUserS =
                            SpannableString(context.getString(R.string.str_reply_with_content,replyUser,item.content))
                        val color = ContextCompat.getColor(context, R.color.main_color)
                        replyUserS.setSpan(
                            ForegroundColorSpan(color),
                            2, 4 + replyUser.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        holder.binding.tvContent.text = replyUserS
                    }
                    bindSeeImg(item,holder.binding.linSeeImg,holder.binding.tvContent)
                    holder.binding.tvTime.text = ScreenUtils.formatTime(item.create_time)
                    // The count here is display only, since no click listener is ever attached to
                    // tvLike in this layout.
                    if (viewMode == 0 || viewMode == UserManager.currentUserId()){
                        holder.binding.tvLike.text = "${item.likes_num}"
                        if (item.liked){
                            holder.binding.tvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.mipmap.icon_liked,
                                0
                            )
                        }else{
                            holder.binding.tvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.mipmap.icon_like,
                                0
                            )
                        }
                    }else{
                        holder.binding.tvLike.visibility = View.GONE
                    }

                    Glide.with(holder.binding.imgCover).load(item.cover_img).placeholder(R.mipmap.item_content_placeholder).into(holder.binding.imgCover)
                    holder.binding.tvWorkTitle.text = item.title
                    if (item.feed_sub_type == FeedsItemBean.ContentSubType.LIGHT_SCRIPT.value) {
                        holder.binding.tvWorkType.text = item.feed_sub_type_name
                        // The light-script tag is styled differently here than in the like layout,
                        // which uses the main-colour gradient and sets no text colour.
                        holder.binding.tvWorkType.setBackgroundResource(R.drawable.shape_corner4_gradient_white)
                        holder.binding.tvWorkType.setTextColor(context.getColor(R.color.gradient_color1))
                    } else if (item.feed_sub_type == FeedsItemBean.ContentSubType.INTERACTIVE_FICTION.value) {
                        holder.binding.tvWorkType.text = item.feed_sub_type_name
                        holder.binding.tvWorkType.setBackgroundResource(R.drawable.shape_corner_sub_main_color_ccf02a57)
                        holder.binding.tvWorkType.setTextColor(context.getColor(2131034325))
                    }
                    holder.binding.root.setOnClickListener {
                        mItemClickListener.invoke(item)
                    }
                }
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): CommentFpVH {
                val binding = ItemFeedsFpCommentBinding.inflate(
                    LayoutInflater.from(
                        context
                    ), parent, false
                )
                return CommentFpVH(binding)
            }
        })
        // Every position gets the same type, fixed by mFootPrintType; position and list are
        // ignored.
        onItemViewType { position, list ->
            if (mFootPrintType == FootPrintsBean.FootPrintType.COMMENT_OR_REPLY.value) 2 else 1
        }
    }
    // Shows the image link once the content text has been laid out
    private fun bindSeeImg(
        item: FootPrintItem,
        v: LinearLayout,
        tvContent: TextView
    ) {
        // A null or empty url hides the link at once. Otherwise the link is made visible only when
        // the listener fires, and each bind adds a fresh listener.
        if (item.url.isNullOrEmpty()) {
            v.visibility = View.GONE
        } else
            tvContent.viewTreeObserver.addOnGlobalLayoutListener(
                RemainingWidthListener(
                    tvContent,
                    v,
                    item,
                    this
                )
            )
    }
    /**
     * Assigned by the owner after construction and given the requested like state plus the item.
     * It is only read behind an isInitialized check.
     */
    lateinit var mLikeClickListener: (isLike:Boolean,FootPrintItem)->Unit
    /**
     * The holders just keep the generated binding, so the binders reach views directly.
     */
    class LikeFpVH(val binding: ItemFeedsFpLikeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val workTypeTextColors = binding.tvWorkType.textColors
    }

    class CommentFpVH(val binding: ItemFeedsFpCommentBinding) :
        RecyclerView.ViewHolder(binding.root)
}
