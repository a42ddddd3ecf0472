/*
 * Binds a detail screen's mixed list into RecyclerView rows: a post with an image banner, a
 * horizontal media strip, a content card with tags, top-level comments and their replies. The init
 * block registers one delegate per view type (1 to 5) with BaseMultiItemAdapter. Each delegate
 * inflates its own binding-backed holder and casts the untyped item to the bean it expects.
 * Comment rows build a nested DetailAdapter for their replies and copy authorId, the listeners,
 * the reply callback and the comment id into it. Header rows share VideoPlayerManager state: the
 * attach and detach hooks resume or pause playback when the row's tag matches the manager's
 * current video id.
 */
package app.feeds

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseCommentActivity
import app.ui.layout.AppUtils
import app.video.VideoPlayerManager
import com.bumptech.glide.request.RequestOptions
import app.util.DimenUtil
import app.listener.CodedPlayerListener
import app.util.DpUtil
import app.recycler.ActionClickListener
import com.chad.library.adapter4.BaseMultiItemAdapter
import app.adapter.BannerClickHandler
import app.recycler.ItemLongClickListener
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.Glide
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
import com.youth.banner.indicator.RectangleIndicator

/**
 * Items are untyped, and CodedPlayerListener(4) maps each one to a view type. owner has three
 * uses: lifecycle for the banner, LifecycleOwner for commentCount observers, and a type check
 * against BaseCommentActivity. The two callbacks are stored as public vals and handed unchanged to
 * every nested reply adapter, so one pair of handlers serves the whole comment tree.
 */
class DetailAdapter(
    list: List<Any>,
    owner: LifecycleOwner,
    val mCommentLongClickListener: ((comment: CommentBean?, reply: CommentReplyBean?) -> Unit),
    val mLikeListener: ((comment: CommentBean?, reply: CommentReplyBean?, isLike: Boolean) -> Unit)
) : BaseMultiItemAdapter<Any>(list) {

    companion object {
        const val defaultType = 0

    }

    /**
     * Compared with == against each comment's and reply's user_id to toggle the author tag. Nested
     * adapters copy it when their parent comment row binds, so set it before the list is shown or
     * rebind the rows after changing it.
     */
    var authorId: Int? = null
    /**
     * Set on nested reply adapters to the owning comment's comment_id. It stays null on an adapter
     * built directly with the constructor unless assigned.
     */
    var parentCommentId: Int? = null
    /**
     * Copied by reference into each nested adapter at bind time, so assigning it later does not
     * reach reply lists already bound.
     */
    var onReplyClick: ((comment: CommentBean?, reply: CommentReplyBean?) -> Unit)? = null
    var onPageSelected: ((position: Int, holderHash: Int) -> Unit)? = null

    /**
     * Delegates must be registered before any row binds; a view type with no registered delegate
     * has no onCreate or onBind to run. The type resolver is attached last.
     */
    init {


        // View type 3: the post body. Its item must be a PostDetailBean, or the cast in onBind
        // throws.
        addItemType(
            3,
            object : BaseMultiItemAdapter.OnMultiItemAdapterListener<Any, RecyclerView.ViewHolder> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    return PostImageHolder(
                        ItemDetailPostImgBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )
                }

                override fun onBind(
                    holder: RecyclerView.ViewHolder,
                    position: Int,
                    data: Any?
                ) {
                    // Shadows the parameter with the concrete holder type. This only holds if the
                    // resolver maps PostDetailBean items to type 3.
                    val holder = (holder as PostImageHolder)

                    // A null item skips all binding, so a recycled holder keeps its previous
                    // texts.
                    data?.let {
                        it as PostDetailBean
                        // When medias is null the banner is left untouched and only the text
                        // fields update.
                        it.medias?.let { liImg ->
                            val bannerAdapter = AvgBannerAdapter(liImg)
                            // Registers the banner with owner's lifecycle, then sets a fresh
                            // banner adapter over the media list and a rectangle indicator with a
                            // corner radius of 100.
                            holder.binding.banner
                                .addBannerLifecycleObserver(owner)
                                .setAdapter(bannerAdapter)
                                .setIndicator(RectangleIndicator(context).also { indicator ->
                                    indicator.indicatorConfig.setRadius(100)
                                })
                            // The click handler receives the post, this adapter and the holder, so
                            // a tap can reach the whole post and not only the tapped media item.
                            bannerAdapter.onItemClickListener =
                                ImageScanAction(it, this@DetailAdapter, holder)
                        }
                        holder.binding.tvTitle.text = it.title
                        holder.binding.tvDesc.text = it.content
                        // The comment count comes from the activity's commentCount LiveData, not
                        // from the bean. When owner is any other LifecycleOwner, tvCommentNum is
                        // not set here. The !! in the observer throws if a null count is emitted.
                        if (owner is BaseCommentActivity<*>) {
                            (owner).commentCount.observe(
                                owner, Observer {
                                    holder.binding.tvCommentNum.text =
                                        "评论 ${
                                            AppUtils.formatNumber(
                                                it!!
                                            )
                                        }"
                                }
                            )
                        }
                        // Relative time, a middle-dot separator, then the province. A missing
                        // create_time is passed as 0L to formatRelativeTime.
                        holder.binding.tvDateLocation.text = "${
                            AppUtils.formatRelativeTime(
                                it.create_time ?: 0L
                            )
                        }·${it.province}"

                    }
                }

            }
        )

        // View type 4: the header media strip. Its item is a List of AVGMedias, not a bean.
        addItemType(
            4, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<Any, RecyclerView.ViewHolder> {

                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

                    return AvgHeadHolder(
                        ItemDetailAvgHeadBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )

                }

                override fun onBind(
                    holder: RecyclerView.ViewHolder,
                    position: Int,
                    data: Any?
                ) {
                    val holder = holder as AvgHeadHolder

                    // The item data for type 4 is cast unchecked to a list of AVGMedias.
                    data?.let { itemData ->
                        itemData as List<AVGDetailBean.AVGMedias>
                        // A new horizontal layout manager and a new AvgMediaAdapter are created on
                        // every bind, replacing whatever a recycled holder had.
                        holder.binding.recylerContent.layoutManager =
                            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        val adapter = AvgMediaAdapter(itemData)
                        // Selection events from the strip go to AvgMediaObserver, which holds both
                        // this adapter and the holder.
                        adapter.mItemSelectListener =
                            AvgMediaObserver(this@DetailAdapter, holder)
                        // Taps on fraContent go through ActionClickListener with code 1 and the
                        // media adapter. fraContent's tag is also what the attach and detach hooks
                        // compare with the current video id.
                        holder.binding.fraContent.setOnClickListener(
                            ActionClickListener(1, adapter, holder)
                        )
                        holder.binding.recylerContent.adapter = adapter
                    }
                }

            }
        )

        // View type 5: the content card, bound from an AVGDetailBean.
        addItemType(
            5,
            object : BaseMultiItemAdapter.OnMultiItemAdapterListener<Any, RecyclerView.ViewHolder> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

                    return AvgContentHolder(
                        ItemDetailAvgContentBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )
                }

                @SuppressLint("SetTextI18n")
                override fun onBind(
                    holder: RecyclerView.ViewHolder,
                    position: Int,
                    data: Any?
                ) {


                    val holder = holder as AvgContentHolder

                    data?.let {
                        it as AVGDetailBean

                        // The head image is loaded with 12dp rounded corners. DpUtil converts the
                        // 12dp to pixels for the current screen.
                        Glide.with(context)
                            .load(it.head_img)
                            .transform(
                                RoundedCorners(DpUtil.dpToPx(12.0f))
                            )
                            .into(holder.binding.imgHead)

                        holder.binding.tvTitle.text = it.title
                        holder.binding.tvDesc.text = it.desc

                        // Joins tags into one line with " · " between them. For example,
                        // ["a","b","c"] gives "a · b · c" and ["a"] gives "a". Null tags give an
                        // empty text. Empty strings are still joined here, unlike the chips below.
                        val stringBuffer = StringBuilder()
                        it.tags?.forEachIndexed { index: Int, s: String ->
                            stringBuffer.append(s)
                            // Appends the separator only before a following tag, so nothing trails
                            // after the last index, size - 1.
                            if (index < it.tags!!.size - 1) {
                                stringBuffer.append(" · ")
                            }
                        }
                        holder.binding.tvTag.text = stringBuffer.toString()

                        // Besides updating the label, the observer writes the count back into
                        // items[1]. This assumes position 1 holds an AVGDetailBean; any other item
                        // there throws ClassCastException when a count arrives.
                        if (owner is BaseCommentActivity<*>) {
                            (owner).commentCount.observe(owner, Observer {
                                (this@DetailAdapter.items[1] as AVGDetailBean).comments_num = it
                                holder.binding.tvCommentNum.text = "评论 ${AppUtils.formatNumber(it!!)}"
                            })
                        }

                        // Clears the old chips first. Otherwise a recycled or rebound holder would
                        // stack new tags after the ones already shown.
                        holder.binding.linSlogan.removeAllViews()
                        it.tags?.forEach {
                            // Empty tags are skipped, so they get no chip even though they still
                            // take a slot in tvTag's joined line.
                            if (it.isNotEmpty()) {
                                // Each chip gets a fixed text colour and background, 8dp
                                // horizontal and 4dp vertical padding, and an 8dp end margin.
                                val tv = TextView(context)
                                tv.text = it
                                tv.setTextColor(context.getColor(R.color.color_00FAC9))
                                tv.setBackgroundResource(R.drawable.shape_bg_rectangle_lb8)
                                tv.setPadding(
                                    DimenUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f).toInt(),
                                    DimenUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f).toInt(),
                                    DimenUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f).toInt(),
                                    DimenUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f).toInt()
                                )
                                // layoutParams exist only after addView, so the end margin is set
                                // afterwards. The cast to LinearLayout.LayoutParams relies on
                                // linSlogan being a LinearLayout.
                                holder.binding.linSlogan.addView(tv)
                                (tv.layoutParams as LinearLayout.LayoutParams).marginEnd =
                                    DimenUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f).toInt()
                            }
                        }

                    }
                }

            }
        )


        // View type 1: a top-level comment with its like state, an optional image, a more-replies
        // hint and a nested reply list.
        addItemType(
            1,
            object : BaseMultiItemAdapter.OnMultiItemAdapterListener<Any, RecyclerView.ViewHolder> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

                    return CommentHolder(
                        ItemCommentBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )
                }

                @RequiresApi(Build.VERSION_CODES.M)
                @SuppressLint("SetTextI18n")
                override fun onBind(
                    holder: RecyclerView.ViewHolder,
                    position: Int,
                    data: Any?
                ) {


                    val holder = holder as CommentHolder
                    data?.let { data ->
                        data as CommentBean
                        // The avatar is center-cropped, with default_head shown while loading and
                        // when the load fails.
                        Glide.with(context)
                            .load(data.user.avatar_url)
                            .apply(RequestOptions.bitmapTransform(CenterCrop()))
                            .placeholder(R.mipmap.default_head)
                            .into(holder.binding.imgHead)

                        // Both branches set visibility, so a recycled holder never keeps a stale
                        // author tag.
                        if (data.user.user_id == this@DetailAdapter.authorId) {
                            holder.binding.tvAuthotTag.visibility = View.VISIBLE
                        }else{
                            holder.binding.tvAuthotTag.visibility = View.GONE
                        }

                        holder.binding.tvNikename.text = data.user.nickname
                        holder.binding.tvComment.text = data.content
                        // The image view and its click handler are used only when url is
                        // non-empty. With no url the view is hidden and its earlier listener is
                        // left as it was.
                        if (data.url.isNullOrEmpty()) {
                            holder.binding.imgComment.visibility = View.GONE
                        } else {
                            holder.binding.imgComment.visibility = View.VISIBLE
                            Glide.with(context)
                                .load(data.url)
                                .into(holder.binding.imgComment)

                            holder.binding.imgComment.setOnClickListener(
                                CommentActionListener(data, this@DetailAdapter)
                            )
                        }
                        // Builds the province suffix with a leading separator, or nothing. For
                        // example, "Shanghai" becomes " · Shanghai", while null or "" becomes "",
                        // so no dangling dot is shown.
                        val province = if (data.province.isNullOrEmpty() == true) {
                            ""
                        } else {
                            " · ${data.province}"
                        }
                        // The comment_author_info format string receives the relative time and the
                        // suffix as its two arguments.
                        holder.binding.tvAuthorInfo.text =
                            context.resources.getString(
                                R.string.comment_author_info,
                                AppUtils.formatRelativeTime(
                                    data.create_time ?: 0L
                                ), province
                            )
                        // A zero or negative count shows blank text. The end-side drawable
                        // switches between the liked and notliked icons.
                        holder.binding.tvCommentLikeNum.text =
                            if (data.likes_num > 0) "${data.likes_num}" else ""
                        holder.binding.tvCommentLikeNum.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            if (data.liked) R.mipmap.liked else R.mipmap.notliked,
                            0
                        )
                        // Like taps go through BannerClickHandler with code 2, this adapter and
                        // the comment.
                        holder.binding.tvCommentLikeNum.setOnClickListener(
                            BannerClickHandler(2, this@DetailAdapter, data)
                        )
                        // Hint at further replies that are not loaded yet
                        if (data.replies != null && data.replies!!.size > 1) {
                            // Shown here when more than one reply is loaded but fewer than
                            // replies_num. For example, 3 of 5 loaded shows more_reply_all, while
                            // 5 of 5 hides the hint.
                            if (data.replies!!.size < data.replies_num) {
                                holder.binding.tvMoreCom.visibility = View.VISIBLE
                                holder.binding.tvMoreCom.text =
                                    context.resources.getString(R.string.more_reply_all)
                            } else {
                                holder.binding.tvMoreCom.visibility = View.GONE
                            }
                        } else {
                            // With none or one reply loaded, the hint counts the rest as
                            // replies_num - 1. For example, replies_num 4 gives more_reply with 3,
                            // and replies_num 0 or 1 hides it.
                            if (data.replies_num <= 1) {
                                holder.binding.tvMoreCom.visibility = View.GONE
                            } else {
                                holder.binding.tvMoreCom.visibility = View.VISIBLE
                                holder.binding.tvMoreCom.text =
                                    context.resources.getString(
                                        R.string.more_reply,
                                        data.replies_num - 1
                                    )
                            }
                        }

                        // Tapping the reply button goes through ItemActionListener with code 0 and
                        // this comment.
                        holder.binding.tvToReply.setOnClickListener(ItemActionListener(this@DetailAdapter,data,0))
                        // A long press on the comment text uses CommentLongClickListener, which is
                        // given this adapter and so can reach its stored callbacks.
                        holder.binding.tvComment.setOnLongClickListener(
                            CommentLongClickListener(this@DetailAdapter, data)
                        )

                        // The more-replies hint also uses CommentActionListener, with the adapter
                        // first and the comment second.
                        holder.binding.tvMoreCom.setOnClickListener(
                            CommentActionListener(this@DetailAdapter, data)
                        )

                        // A non-empty reply list gets a vertical nested list. An empty or null
                        // list hides it, so a recycled holder shows no stale replies.
                        data.replies?.run {
                            if (this.isNotEmpty()) {
                                holder.binding.recyclerReply.visibility = View.VISIBLE
                                holder.binding.recyclerReply.layoutManager =
                                    LinearLayoutManager(context)
                                // Replies get a nested adapter of this same class, so reply rows
                                // bind through delegate 2. The nested adapter gets the same owner
                                // and listeners, the reply callback, the authorId, and this
                                // comment's id as parentCommentId.
                                DetailAdapter(
                                    this,
                                    owner,
                                    this@DetailAdapter.mCommentLongClickListener,
                                    this@DetailAdapter.mLikeListener
                                ).apply {
                                    this.onReplyClick = this@DetailAdapter.onReplyClick
                                    this.authorId = this@DetailAdapter.authorId
                                    this.parentCommentId = data.comment_id
                                }.let {
                                    // Each bind installs a freshly built nested adapter, replacing
                                    // the one from any earlier bind of this holder.
                                    holder.binding.recyclerReply.adapter = it
                                }
                            } else {
                                holder.binding.recyclerReply.visibility = View.GONE
                            }

                        } ?: run {
                            holder.binding.recyclerReply.visibility = View.GONE
                        }
                    }
                }

            }
        )

        // View type 2: a single reply. It is bound inside the nested adapters that comment rows
        // create over their replies list.
        addItemType(
            2,
            object : BaseMultiItemAdapter.OnMultiItemAdapterListener<Any, RecyclerView.ViewHolder> {

                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

                    return CommentReplyHolder(
                        ItemCommentReplyBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )
                }

                @RequiresApi(Build.VERSION_CODES.M)
                @SuppressLint("SetTextI18n")
                override fun onBind(
                    holder: RecyclerView.ViewHolder,
                    position: Int,
                    data: Any?
                ) {


                    val holder = holder as CommentReplyHolder

                    data?.let { data ->
                        data as CommentReplyBean

                        // Avatar loading and the author-tag rule are the same as for top-level
                        // comments.
                        Glide.with(context)
                            .load(data.user.avatar_url)
                            .apply(
                                RequestOptions.bitmapTransform(CenterCrop())
                            )
                            .placeholder(R.mipmap.default_head)
                            .into(holder.binding.imgHead)

                        if (data.user.user_id == this@DetailAdapter.authorId) {
                            holder.binding.tvAuthotTag.visibility = View.VISIBLE
                        }else{
                            holder.binding.tvAuthotTag.visibility = View.GONE
                        }

                        holder.binding.tvNikename.text = data.user.nickname
                        holder.binding.tvComment.text = data.content

                        // Only replies with a non-empty url show the image. Its tap goes to
                        // BannerClickHandler with code 3, the reply first and the adapter second.
                        if (data.url.isNullOrEmpty()) {
                            holder.binding.imgComment.visibility = View.GONE
                        } else {
                            holder.binding.imgComment.visibility = View.VISIBLE
                            Glide.with(context)
                                .load(data.url)
                                .into(holder.binding.imgComment)

                            holder.binding.imgComment.setOnClickListener(
                                BannerClickHandler(3, data, this@DetailAdapter)
                            )
                        }

                        // The same province suffix rule as for comments: null or empty adds
                        // nothing, otherwise a leading " · ".
                        val province = if (data.province.isNullOrEmpty() == true) {
                            ""
                        } else {
                            " · ${data.province}"
                        }
                        holder.binding.tvAuthorInfo.text =
                            context.resources.getString(
                                R.string.comment_author_info, AppUtils.formatRelativeTime(
                                    data.create_time ?: 0L
                                ), province
                            )

                        // Reply rows have no more-replies hint and no nested list. Besides the
                        // like count and icon they wire only the like, reply and long-press
                        // handlers.
                        holder.binding.tvCommentLikeNum.text =
                            if (data.likes_num > 0) "${data.likes_num}" else ""
                        holder.binding.tvCommentLikeNum.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            if (data.liked) R.mipmap.liked else R.mipmap.notliked,
                            0

                        )
                        // Like taps use ItemActionListener with code 1.
                        holder.binding.tvCommentLikeNum.setOnClickListener(ItemActionListener(this@DetailAdapter, data, 1))
                        // Reply taps use ActionClickListener with code 2, the reply and this
                        // adapter.
                        holder.binding.tvToReply.setOnClickListener(
                            ActionClickListener(
                                2, data,
                                this@DetailAdapter
                            )
                        )
                        // A long press on reply text uses ItemLongClickListener with the reply and
                        // this adapter.
                        holder.binding.tvComment.setOnLongClickListener(
                            ItemLongClickListener(
                                data,
                                this@DetailAdapter
                            )
                        )

                    }
                }

            }
        )

        // Code 4 is this adapter's item-type resolver (row class -> view type).
        onItemViewType(CodedPlayerListener(4))
    }

    /**
     * Only header holders matter here, and a header with no tag returns early. VideoPlayerManager
     * is shared state, so the tag's string form must equal currentVideoId before resume is called.
     * The callback is then cleared with setCallback(null).
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The check runs only when the manager reports isCompleted; in any other state the header
        // reattaches without touching the player.
        if (holder is AvgHeadHolder) {
            val tag =
                holder.binding.fraContent.tag
                    ?: return

            // Resume the header video when it belongs to this item
            if (VideoPlayerManager.isCompleted() && VideoPlayerManager.currentVideoId == tag.toString()) {
                VideoPlayerManager.resume()
                VideoPlayerManager.setCallback(null)
            }
        }
    }

    /**
     * Mirrors the attach hook. Playback is paused only if it is playing and its id matches this
     * header's tag, so scrolling one header away does not stop another video.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is AvgHeadHolder) {
            val tag =
                holder.binding.fraContent.tag
                    ?: return

            // Pause the header video when it scrolls out of view
            if (VideoPlayerManager.isPlaying() && VideoPlayerManager.currentVideoId == tag.toString()) {
                VideoPlayerManager.pause()
                VideoPlayerManager.setCallback(null)
            }
        }
    }

    /**
     * Holder for view type 4. Each delegate's onBind casts to the holder its onCreate returned, so
     * a holder class and its view type must stay paired.
     */
    class AvgHeadHolder(val binding: ItemDetailAvgHeadBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holder for the type 3 post body and banner.
     */
    class PostImageHolder(val binding: ItemDetailPostImgBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holder for the type 5 content card.
     */
    class AvgContentHolder(val binding: ItemDetailAvgContentBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holder for type 1 comment rows. Its binding also carries the nested recyclerReply list.
     */
    class CommentHolder(val binding: ItemCommentBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holder for type 2 reply rows, which are created only inside nested adapters.
     */
    class CommentReplyHolder(val binding: ItemCommentReplyBinding) : RecyclerView.ViewHolder(binding.root)
}
