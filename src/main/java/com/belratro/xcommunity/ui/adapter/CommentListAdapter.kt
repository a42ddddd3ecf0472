/*
 * Renders a comment thread together with the post or AVG detail header above it in one
 * RecyclerView, picking a layout from the runtime class of each item in the mixed list. Comment
 * rows build a nested CommentListAdapter for their replies, so a reply is drawn by this same class
 * as a reply row and carries the parent comment id back through the shared callbacks. The AVG head
 * row drives the process-wide VideoPlayerManager: the frame's tag holds the URL of the video bound
 * to it, and the attach, detach and visible-video hooks match that tag against the player's
 * current URL before pausing or resuming. Likes, long presses, reply taps and "more" taps only
 * call back to the owner; the adapter never changes the beans' like state itself.
 */
package com.belratro.xcommunity.ui.adapter

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.ItemCommentBinding
import com.belratro.xcommunity.databinding.ItemCommentReplyBinding
import com.belratro.xcommunity.databinding.ItemDetailAvgContentBinding
import com.belratro.xcommunity.databinding.ItemDetailAvgHeadBinding
import com.belratro.xcommunity.databinding.ItemDetailPostImgBinding
import com.belratro.xcommunity.net.bean.AVGDetailBean
import com.belratro.xcommunity.net.bean.CommentBean
import com.belratro.xcommunity.net.bean.CommentReplyBean
import com.belratro.xcommunity.net.bean.PostDetailBean
import com.belratro.xcommunity.ui.BaseCommentActivity
import com.belratro.xcommunity.ui.home.ImgScanlActivity
import com.belratro.xcommunity.ui.mine.UserInfoActivity
import com.belratro.xcommunity.ui.msg.CharacterPageActivity
import dimen.CornerRadiusFactory
import app.video.VideoPlayerManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import util.ScreenUtils
import app.ui.layout.ToastHelper

/**
 * currentCommentId and currentReplyId name the comment or reply to flash once; the first comment
 * row that matches plays the animation and then both are reset to 0.
 */
class CommentListAdapter(
    data: List<Any>,
    owner: LifecycleOwner,
    val mCommentLongClickListener: (CommentBean?, CommentReplyBean?) -> Unit,
    val mLikeListener: (CommentBean?, CommentReplyBean?, Boolean) -> Unit,
    var currentCommentId: Int = 0,
    var currentReplyId: Int = 0
) : BaseMultiItemAdapter<Any>(data) {
    /**
     * Called with the comment's id and the reply_id of the last reply already in its list, or null
     * when the comment has no loaded replies.
     */
    var moreClickListener: ((Int?, Int?) -> Unit)? = null
    /**
     * Exactly one argument is non-null: the comment for a top-level reply tap, or the reply (with
     * rootCommentId filled in) for a tap on a reply row.
     */
    var replyClickListener: ((CommentBean?, CommentReplyBean?) -> Unit)? = null
    /**
     * Compared with each commenter's user_id to decide whether the author tag is shown; when both
     * are null they compare equal and the tag shows.
     */
    var userId: Int? = null
    /**
     * Handed to VideoPlayerManager whenever the head video starts or resumes, and removed from it
     * whenever that video is paused from here.
     */
    var videoCallback: VideoPlayerManager.PlayerCallback? = null
    /**
     * Set only on the nested reply adapter created in the comment binder; copied into each reply
     * bean just before its reply or long-press callback fires.
     */
    var rootCommentId: Int? = null

    /**
     * Values returned by the view-type selector at the end of init; the literal ids 3, 4 and 5
     * passed to addItemType match TYPE_POST_IMG, TYPE_AVG_HEAD_CONTENT and TYPE_AVG_CONTENT.
     */
    companion object {
        const val TYPE_COMMENT = 1
        const val TYPE_REPLY_COMMENT = 2
        const val TYPE_POST_IMG = 3
        const val TYPE_AVG_HEAD_CONTENT = 4
        const val TYPE_AVG_CONTENT = 5
    }

    /**
     * Holders only keep their binding so onBind and the attach and detach hooks can reach the
     * views by id.
     */
    class CommentVH(val viewBinding: ItemCommentBinding) : RecyclerView.ViewHolder(viewBinding.root)
    class ReplyCommentVH(val viewBinding: ItemCommentReplyBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    class PostImgDetailVH(val viewBinding: ItemDetailPostImgBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    class AvgDetailHeadVH(val viewBinding: ItemDetailAvgHeadBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    class AvgDetailContentVH(val viewBinding: ItemDetailAvgContentBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    /**
     * Each row type gets its own create and bind pair, while onItemViewType maps every list
     * element to one of those type ids.
     */
    init {
        /**
         * The post header binder lives in PostImgDelegate and receives this adapter so it can use
         * its context.
         */
        addItemType(
            3, PostImgDelegate(owner, this)
        ).addItemType(
            4, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<Any, AvgDetailHeadVH> {
                override fun onCreate(
                    context: Context, parent: ViewGroup, viewType: Int
                ): AvgDetailHeadVH {
                    val binding =
                        ItemDetailAvgHeadBinding.inflate(LayoutInflater.from(context), parent, false)
                    return AvgDetailHeadVH(binding)
                }


                // The item for this row type is a list of media entries, not a bean; the view-type
                // selector sends any List element here.
                @SuppressLint("StringFormatMatches")
                override fun onBind(
                    holder: AvgDetailHeadVH,
                    position: Int,
                    item: Any?
                ) {
                    if (item == null) return
                    val data = item as List<AVGDetailBean.AVGMedias>
                    // A new horizontal layout manager and a new AvgMediasAdapter are attached on
                    // every bind, so media selection state starts fresh each time the row is
                    // bound.
                    holder.viewBinding.recylerContent.layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    val adapter = AvgMediasAdapter(data)
                    // Selecting a media thumbnail switches the large preview between video
                    // playback and a still image in bindAvgMedia.
                    adapter.mItemSelectListener = { media ->
                        bindAvgMedia(holder.viewBinding, media)
                    }
                    // Tapping the preview does nothing when the selected media has an empty
                    // video_url, because there is no player to control then.
                    holder.viewBinding.fraContent.setOnClickListener {
                        if (adapter.items[adapter.selectedPosition].video_url.length == 0) {
                            return@setOnClickListener
                        }
                        // One of two checks applies to the shared player state: a playing video
                        // is paused and the pause icon shown, or a paused video is resumed and
                        // the icon hidden.
                        if (VideoPlayerManager.isPlaying()) {
                            VideoPlayerManager.pause()
                            holder.viewBinding.imgPause.visibility = View.VISIBLE
                        } else if (VideoPlayerManager.isPaused()) {
                            VideoPlayerManager.resume()
                            holder.viewBinding.imgPause.visibility = View.GONE
                        }
                    }
                    // The adapter is attached after its listener is set, so a selection it reports
                    // during its first layout already reaches bindAvgMedia.
                    holder.viewBinding.recylerContent.adapter = adapter
                }
            })
            .addItemType(5, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<Any, AvgDetailContentVH> {
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): AvgDetailContentVH {
                    val binding = ItemDetailAvgContentBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                    return AvgDetailContentVH(binding)
                }


                @SuppressLint("StringFormatMatches")
                override fun onBind(
                    holder: AvgDetailContentVH,
                    position: Int,
                    item: Any?
                ) {
                    if (item == null) return
                    // Binds the AVG detail card: a header image with 12dp rounded corners, then
                    // title, description, tags and the comment count.
                    val data = item as AVGDetailBean
                    Glide.with(context).load(data.head_img)
                        .transform(RoundedCorners(CornerRadiusFactory.dpToPx(12f)))
                        .into(holder.viewBinding.imgHead)
                    holder.viewBinding.tvTitle.text = data.title
                    holder.viewBinding.tvDesc.text = data.desc
                    // Tags are joined with a middle dot only between entries, for example ["a",
                    // "b", "c"] gives "a · b · c" and a single tag gives just "a".
                    val tagStr = StringBuilder()
                    if (data.tags != null) {
                        data.tags.forEachIndexed { index, it ->
                            tagStr.append(it)
                            if (index < data.tags.size - 1) {
                                tagStr.append(" · ")
                            }
                        }
                    }
                    holder.viewBinding.tvTag.text = tagStr.toString()
                    // Only a BaseCommentActivity owner exposes commentCount; with any other owner
                    // the count view keeps its layout default.
                    if (owner is BaseCommentActivity<*>) {
                        rebindObserver(holder.viewBinding.tvCommentNum, (owner as BaseCommentActivity<*>).commentCount, owner) {
                            run {
                                // The count label is shown with the formatted number only when the
                                // count is above zero, and hidden for zero.
                                if (it!! > 0) {
                                    holder.viewBinding.tvCommentNum.visibility = View.VISIBLE
                                    holder.viewBinding.tvCommentNum.text =
                                        context.resources.getString(R.string.comment_num, it)
                                } else {
                                    holder.viewBinding.tvCommentNum.visibility = View.GONE
                                }
                            }
                        }
                    }
                    // Each non-empty tag also becomes a separate chip TextView in linSlogan; empty
                    // strings get no chip.
                    holder.viewBinding.linSlogan.removeAllViews()
                    if (data.tags != null) {
                        data.tags.forEach {
                            run {
                                if (it.isNotEmpty()) {
                                    val textView = TextView(context)
                                    textView.setText(it)
                                    textView.setTextColor(context.getColor(R.color.white_opcity_80))
                                    textView.setBackgroundResource(R.drawable.text_tag_selector)
                                    // Padding is 8dp at the start and end and 4dp at the top and
                                    // bottom, converted with the system display metrics.
                                    textView.setPadding(
                                        TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            8f,
                                            Resources.getSystem().displayMetrics
                                        ).toInt(),
                                        TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            4f,
                                            Resources.getSystem().displayMetrics
                                        ).toInt(),
                                        TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            8f,
                                            Resources.getSystem().displayMetrics
                                        ).toInt(),
                                        TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            4f,
                                            Resources.getSystem().displayMetrics
                                        ).toInt()
                                    )
                                    holder.viewBinding.linSlogan.addView(textView)
                                    // The margin is set after addView because LinearLayout only
                                    // assigns a LinearLayout.LayoutParams to the child at that
                                    // point; before it, layoutParams is null.
                                    val layoutParams = textView.layoutParams
                                    (layoutParams as LinearLayout.LayoutParams).setMarginEnd(
                                        TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            8f,
                                            Resources.getSystem().displayMetrics
                                        ).toInt()
                                    )
                                }
                            }
                        }
                    }
                }
            })
            .addItemType(TYPE_COMMENT, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<Any, CommentVH> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): CommentVH {
                    val binding = ItemCommentBinding.inflate(LayoutInflater.from(context), parent, false)
                    return CommentVH(binding)
                }

                @SuppressLint("StringFormatMatches")
                override fun onBind(holder: CommentVH, position: Int, item: Any?) {
                    // Binds one top-level comment: avatar, badges, text, optional image, time and
                    // place, likes, the "more replies" link, the nested reply list and the
                    // one-time highlight.
                    if (item == null) return
                    val data = item as CommentBean
                    Glide.with(context)
                        .load(data.user.avatar_url)
                        .apply(RequestOptions.bitmapTransform(CenterCrop()))
                        .placeholder(R.mipmap.ic_avatar_square)
                        .into(holder.viewBinding.imgHead)

                    // Tapping the avatar of a cancelled account only shows a toast; otherwise an
                    // agent account opens CharacterPageActivity (a null id becomes 0) and any
                    // other account opens UserInfoActivity.
                    holder.viewBinding.imgHead.setOnClickListener {
                        if (data.user.unregistered) {
                            ToastHelper.show(context.resources.getString(R.string.cannt_see_cancelled_account))
                            return@setOnClickListener
                        }

                        if (data.user.is_agent) {
                            // 虚拟人
                            val createIntent = CharacterPageActivity.createIntent(
                                context,
                                data.user.user_id ?: 0
                            )
                            context.startActivity(createIntent)
                        } else {
                            // 普通人
                            val intent = UserInfoActivity.newIntent(context, data.user.user_id ?: 0)
                            context.startActivity(intent)
                        }

                    }
                    if (data.hot) {
                        holder.viewBinding.imgHotCom.visibility = View.VISIBLE
                    } else {
                        holder.viewBinding.imgHotCom.visibility = View.GONE
                    }
                    // The author tag marks comments written by the user whose id was set in
                    // userId.
                    if (data.user.user_id == userId) {
                        holder.viewBinding.tvAuthotTag.visibility = View.VISIBLE
                    } else {
                        holder.viewBinding.tvAuthotTag.visibility = View.GONE
                    }
                    holder.viewBinding.tvNikename.text = data.user.nickname
                    holder.viewBinding.tvComment.text = data.content
                    // A comment image is loaded and made tappable only when url is non-empty;
                    // tapping opens the viewer with that single image at index 0.
                    if (data.url.isNullOrEmpty()) {
                        holder.viewBinding.imgComment.visibility = View.GONE
                    } else {
                        holder.viewBinding.imgComment.visibility = View.VISIBLE
                        Glide.with(context)
                            .load(data.url)
                            .into(holder.viewBinding.imgComment)
                        holder.viewBinding.imgComment.setOnClickListener {
                            val list = ArrayList<String>()
                            list.add(data.url)
                            val intent =
                                ImgScanlActivity.Launcher.newIntent(context, list, 0)
                            context.startActivity(intent)
                        }
                    }

                    // The place suffix is "·" plus the province, or empty, so the formatted line
                    // reads as the time alone when no province is known.
                    val provinceInfo = if(data.province.isNullOrEmpty()) "" else "·${data.province}"
                    holder.viewBinding.tvAuthorInfo.text = context.resources.getString(
                        R.string.publish_timeandlocation_format,
                        ScreenUtils.formatTime(data.create_time ?: 0L),
                        provinceInfo
                    )
                    // A zero like count shows no number, only the like icon; the icon switches
                    // between liked and not liked.
                    holder.viewBinding.tvCommentLikeNum.text =
                        if (data.likes_num > 0) data.likes_num.toString() else ""
                    if (data.liked) {
                        holder.viewBinding.tvCommentLikeNum.setCompoundDrawablesWithIntrinsicBounds(
                            R.mipmap.ic_liked, 0, 0, 0
                        )
                    } else {
                        holder.viewBinding.tvCommentLikeNum.setCompoundDrawablesWithIntrinsicBounds(
                            R.mipmap.ic_like, 0, 0, 0
                        )
                    }
                    // The listener gets the state the user asks for, the opposite of data.liked;
                    // the bean and the icon change only when the owner updates the data and
                    // rebinds.
                    holder.viewBinding.tvCommentLikeNum.setOnClickListener {
                        mLikeListener.invoke(data, null, !data.liked)
                    }
                    // When more than one reply is loaded, the link reads "view more" only while
                    // fewer replies are loaded than replies_num; for example 3 loaded of 5 shows
                    // it, and 3 of 3 hides it.
                    if (data.replies != null && data.replies!!.size > 1) {
                        if (data.replies!!.size < data.replies_num) {
                            holder.viewBinding.tvMoreCom.visibility = View.VISIBLE
                            holder.viewBinding.tvMoreCom.text = context.resources.getString(R.string.view_more_comment)
                        } else {
                            holder.viewBinding.tvMoreCom.visibility = View.GONE
                        }
                    } else {
                        // With at most one reply loaded, the link counts the replies not shown:
                        // replies_num 4 gives a count of 3, and replies_num 1 or 0 hides the link.
                        if (data.replies_num > 1) {
                            holder.viewBinding.tvMoreCom.visibility = View.VISIBLE
                            holder.viewBinding.tvMoreCom.text =
                                context.resources.getString(R.string.view_replies_num, data.replies_num - 1)
                        } else {
                            holder.viewBinding.tvMoreCom.visibility = View.GONE
                        }
                    }

                    // A reply to the comment itself passes the comment and no reply bean.
                    holder.viewBinding.tvToReply.setOnClickListener {
                        replyClickListener?.invoke(data, null)
                    }
                    holder.viewBinding.tvComment.setOnLongClickListener {
                        mCommentLongClickListener.invoke(data, null)
                        true
                    }
                    // The last loaded reply's id is passed along with the comment id, so the owner
                    // knows where the already loaded replies end.
                    holder.viewBinding.tvMoreCom.setOnClickListener {
                        moreClickListener?.invoke(
                            data.comment_id,
                            data.replies?.lastOrNull()?.reply_id
                        )
                    }
                    // A null or empty reply list hides the nested RecyclerView instead of leaving
                    // a previously bound list visible.
                    data.replies?.let {
                        if (it.isNotEmpty()) {
                            holder.viewBinding.recyclerReply.visibility = View.VISIBLE
                            holder.viewBinding.recyclerReply.layoutManager = LinearLayoutManager(context)
                            // The nested adapter reuses this class, so its elements are drawn as
                            // reply rows; its highlight ids stay at the default 0.
                            val adapter = CommentListAdapter(
                                it,
                                owner,
                                mCommentLongClickListener,
                                mLikeListener
                            )
                            // The reply, author and root-comment settings are copied to the nested
                            // adapter; moreClickListener and videoCallback stay null there.
                            adapter.replyClickListener = replyClickListener
                            adapter.rootCommentId = data.comment_id
                            adapter.userId = userId
                            holder.viewBinding.recyclerReply.adapter = adapter
                        } else {
                            holder.viewBinding.recyclerReply.visibility = View.GONE
                        }
                    } ?: run { holder.viewBinding.recyclerReply.visibility = View.GONE }
                    // 高亮
                    if (currentCommentId == data.comment_id || data.replies?.find { it.reply_id == currentReplyId } != null) {
                    } else {
                        // A comment that is not the highlight target, and has no reply matching
                        // currentReplyId, has its overlay hidden and returns, which skips the
                        // animation.
                        holder.viewBinding.vAnm.visibility = View.GONE
                        return
                    }
                    holder.viewBinding.vAnm.visibility = View.VISIBLE
                    // The overlay's alpha starts at 0.66, stays at full for the middle of the
                    // 2-second run, then fades through 0.5 to 0 after a 100 ms delay.
                    val anim = ObjectAnimator.ofFloat(
                        holder.viewBinding.vAnm, "alpha", 0.66f, 1f, 1f, 1f, 0.5f, 0f
                    )
                    anim.duration = 2000
                    anim.startDelay = 100
                    anim.start()
                    // Clearing both ids makes the highlight play on one bind only; rebinding the
                    // same row later does not replay it.
                    currentCommentId = 0
                    currentReplyId = 0
                }
            })
            .addItemType(TYPE_REPLY_COMMENT, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<Any, ReplyCommentVH> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ReplyCommentVH {
                    val binding = ItemCommentReplyBinding.inflate(LayoutInflater.from(context), parent, false)
                    return ReplyCommentVH(binding)
                }

                // Reply rows mirror comment rows but have no hot badge, no nested list and no
                // highlight, and they report themselves as the second callback argument.
                override fun onBind(holder: ReplyCommentVH, position: Int, item: Any?) {
                    if (item == null) return
                    val data = item as CommentReplyBean
                    Glide.with(context)
                        .load(data.user.avatar_url)
                        .apply(
                            RequestOptions.bitmapTransform(
                                CenterCrop()
                            )
                        )
                        .placeholder(R.mipmap.ic_avatar_square)
                        .into(holder.viewBinding.imgHead)

                    holder.viewBinding.imgHead.setOnClickListener {
                        if (data.user.unregistered) {
                            ToastHelper.show(context.resources.getString(R.string.cannt_see_cancelled_account))
                            return@setOnClickListener
                        }

                        if (data.user.is_agent) {
                            // 虚拟人
                            val createIntent = CharacterPageActivity.createIntent(
                                context,
                                data.user.user_id ?: 0
                            )
                            context.startActivity(createIntent)
                        } else {
                            // 普通人
                            val intent = UserInfoActivity.newIntent(context, data.user.user_id ?: 0)
                            context.startActivity(intent)
                        }
                    }
                    // The same author check as on comment rows applies, with userId copied down
                    // from the parent adapter.
                    if (data.user.user_id == userId) {
                        holder.viewBinding.tvAuthotTag.visibility = View.VISIBLE
                    } else {
                        holder.viewBinding.tvAuthotTag.visibility = View.GONE
                    }
                    holder.viewBinding.tvNikename.text = data.user.nickname
                    holder.viewBinding.tvComment.text = data.content

                    if (data.url.isNullOrEmpty()) {
                        holder.viewBinding.imgComment.visibility = View.GONE
                    } else {
                        holder.viewBinding.imgComment.visibility = View.VISIBLE
                        Glide.with(context)
                            .load(data.url)
                            .into(holder.viewBinding.imgComment)
                        holder.viewBinding.imgComment.setOnClickListener {
                            val list = ArrayList<String>()
                            list.add(data.url)
                            val intent =
                                ImgScanlActivity.Launcher.newIntent(context, list, 0)
                            context.startActivity(intent)
                        }
                    }

                    val provinceInfo = if(data.province.isNullOrEmpty()) "" else "·${data.province}"
                    holder.viewBinding.tvAuthorInfo.text = context.resources.getString(
                        R.string.publish_timeandlocation_format,
                        ScreenUtils.formatTime(data.create_time ?: 0L),
                        provinceInfo
                    )
                    holder.viewBinding.tvCommentLikeNum.text =
                        if (data.likes_num > 0) data.likes_num.toString() else ""
                    if (data.liked) {
                        holder.viewBinding.tvCommentLikeNum.setCompoundDrawablesWithIntrinsicBounds(
                            R.mipmap.ic_liked, 0, 0, 0
                        )
                    } else {
                        holder.viewBinding.tvCommentLikeNum.setCompoundDrawablesWithIntrinsicBounds(
                            R.mipmap.ic_like, 0, 0, 0
                        )
                    }

                    // As on comment rows, the requested like state is the opposite of the reply's
                    // current one and the reply bean itself is left unchanged.
                    holder.viewBinding.tvCommentLikeNum.setOnClickListener {
                        mLikeListener.invoke(null, data, !data.liked)
                    }
                    // rootCommentId is written into the reply bean before the callback, so the
                    // receiver can tell which top-level comment the reply belongs to.
                    holder.viewBinding.tvToReply.setOnClickListener {
                        data.rootCommentId = rootCommentId
                        replyClickListener?.invoke(null, data)
                    }
                    // The long press does the same copy, and returning true consumes the event so
                    // no click follows it.
                    holder.viewBinding.tvComment.setOnLongClickListener {
                        data.rootCommentId = rootCommentId
                        mCommentLongClickListener.invoke(null, data)
                        true
                    }
                }
            })
            .onItemViewType { position, list ->
                when (list[position]) {
                    is CommentBean -> TYPE_COMMENT
                    is CommentReplyBean -> TYPE_REPLY_COMMENT
                    is List<*> -> TYPE_AVG_HEAD_CONTENT
                    is AVGDetailBean -> TYPE_AVG_CONTENT
                    is PostDetailBean -> TYPE_POST_IMG
                    else -> TYPE_POST_IMG
                }
            }
    }

    /**
     * Switches the head's preview frame to the chosen media and keeps fraContent.tag equal to the
     * URL of the video bound there, or null when an image is shown.
     */
    private fun bindAvgMedia(binding: ItemDetailAvgHeadBinding, item: AVGDetailBean.AVGMedias) {
        // A media item with a non-empty video_url is treated as a video; anything else is shown as
        // a still image.
        if (item.video_url.length > 0) {
            binding.imgTrumpet.visibility = View.VISIBLE
            VideoPlayerManager.aliYunListPlayer.isLoop = true
            VideoPlayerManager.addSource(item.video_url);
            VideoPlayerManager.setCallback(videoCallback);
            // The tag is set before attaching the player, because the visibility and attach hooks
            // find the video again through this tag.
            binding.fraContent.tag = item.video_url
            VideoPlayerManager.attachToContainer(binding.fraContent);
            // Reselecting a video that is paused on the same URL resumes it from where it stopped;
            // any other video starts from the beginning.
            if (VideoPlayerManager.isPaused() && VideoPlayerManager.currentVideoId == item.video_url) {
                VideoPlayerManager.resume()
            } else {
                VideoPlayerManager.playVideo(item.video_url)
            }
        } else {
            // For an image, the icons are hidden and the tag is cleared, so later attach, detach
            // and visibility calls ignore this row.
            binding.imgTrumpet.visibility = View.GONE
            binding.imgPause.visibility = View.GONE
            binding.fraContent.tag = null
            // A playing video is paused and then released by its current URL before the player's
            // views are removed from the frame.
            if (VideoPlayerManager.isPlaying()) {
                VideoPlayerManager.pause()
                VideoPlayerManager.removeSource(VideoPlayerManager.currentVideoId!!)
            }
            VideoPlayerManager.setCallback(null)
            binding.fraContent.removeAllViews()
            // The still image is loaded into imgContent, separately from the frame that held the
            // player views.
            Glide.with(context).load(item.img_url).into(binding.imgContent)
        }
    }

    private fun <T> rebindObserver(view: View, liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<T>) {
        @Suppress("UNCHECKED_CAST")
        (view.tag as? Observer<T>)?.let { liveData.removeObserver(it) }
        view.tag = observer
        liveData.observe(owner, observer)
    }

    /**
     * Pauses the head video when the owner needs it, for example when leaving the screen; call
     * this only once the adapter is attached to a RecyclerView with a LinearLayoutManager.
     */
    fun pauseVisibleVideo() {
        val layoutManager = (recyclerView.layoutManager as LinearLayoutManager)
        // Only position 0 is checked, and the method returns as soon as the first visible item is
        // past it.
        if (layoutManager.findFirstVisibleItemPosition() > 0) {
            return
        }
        // findViewByPosition returns null when row 0 is not laid out, and a holder whose
        // fra_content has no tag is skipped.
        val localView = layoutManager.findViewByPosition(0)
        val view = localView?.findViewById<FrameLayout>(R.id.fra_content)
        view?.let {
            // The player is paused only when it is playing the URL stored on this frame, so a
            // video started elsewhere keeps playing.
            view.tag?.let {
                if (VideoPlayerManager.isPlaying() && VideoPlayerManager.currentVideoId == it.toString()) {
                    VideoPlayerManager.pause()
                    VideoPlayerManager.setCallback(null)
                }
            }
        }
    }

    /**
     * The counterpart of pauseVisibleVideo, with the same preconditions: it resumes only a paused
     * player whose URL matches the tag on row 0's frame, and reinstalls videoCallback.
     */
    fun resumeVisibleVideo() {
        val layoutManager = (recyclerView.layoutManager as LinearLayoutManager)
        if (layoutManager.findFirstVisibleItemPosition() > 0) {
            return
        }
        val localView = layoutManager.findViewByPosition(0)
        val view = localView?.findViewById<FrameLayout>(R.id.fra_content)
        view?.let {
            view.tag?.let {
                if (VideoPlayerManager.isPaused() && VideoPlayerManager.currentVideoId == it.toString()) {
                    VideoPlayerManager.resume()
                    VideoPlayerManager.setCallback(videoCallback)
                }
            }
        }
    }

    /**
     * Scrolling the head back on screen resumes its video if the shared player is paused on the
     * URL tagged on this holder.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is AvgDetailHeadVH) {
            if (holder.viewBinding.fraContent.tag != null) {
                if (VideoPlayerManager.isPaused() && VideoPlayerManager.currentVideoId == holder.viewBinding.fraContent.tag.toString()) {
                    VideoPlayerManager.resume()
                    VideoPlayerManager.setCallback(videoCallback)
                }
            }
        }
    }

    /**
     * Scrolling the head off screen pauses its own video and drops the callback, so playback and
     * callbacks stop while the row is detached.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is AvgDetailHeadVH) {
            if (holder.viewBinding.fraContent.tag != null) {
                if (VideoPlayerManager.isPlaying() && VideoPlayerManager.currentVideoId == holder.viewBinding.fraContent.tag.toString()) {
                    VideoPlayerManager.pause();
                    VideoPlayerManager.setCallback(null);
                }
            }
        }
    }

}
