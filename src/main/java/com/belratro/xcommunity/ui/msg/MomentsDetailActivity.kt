/*
 * Shows one social moment in full, with its author, text, images, linked work, forwarded moment,
 * likes and comments, and lets the user like it, comment on it and open related screens. A launch
 * intent carries either a whole moment or only a target user id. In both cases initView asks
 * MomentsDetailViewModel to load the moment, and each emitted moment is stored in mMomentsItem and
 * rebuilt into views through setupMomentViews and bindMomentContent. Like results and comment counts
 * arrive through LiveData and are written back into mMomentsItem, which finish hands back to the
 * caller in the result intent. Every click that changes data first checks login and sends
 * logged-out users to the login screen.
 */
package com.belratro.xcommunity.ui.msg

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.ActivityMomentsDetailBinding
import com.belratro.xcommunity.net.api.LightScriptDetailApi
import com.belratro.xcommunity.net.bean.FeedsItemBean
import com.belratro.xcommunity.net.bean.MomentsBean
import com.belratro.xcommunity.report.bean.WorkClickEvent
import com.belratro.xcommunity.ui.BaseCommentActivity
import com.belratro.xcommunity.ui.adapter.MomentsMultipleImgAdapter
import com.belratro.xcommunity.ui.home.ImgScanlActivity
import com.belratro.xcommunity.ui.home.InteractiveFictionDetailActivity
import com.belratro.xcommunity.ui.home.LightScriptDetailActivity
import com.belratro.xcommunity.ui.mine.UserInfoActivity
import com.belratro.xcommunity.ui.widget.InitialOffsetAppBarBehavior
import dimen.CornerRadiusFactory
import java.lang.ref.WeakReference
import com.belratro.xcommunity.ui.login.LoginLauncher
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import util.ScreenUtils
import user.UserManager

/**
 * contentViewModel is cast to MomentsDetailViewModel throughout, which holds only because initView
 * assigns that type before anything else uses it.
 */
class MomentsDetailActivity : BaseCommentActivity<ActivityMomentsDetailBinding>() {
    companion object {
        /**
         * Builds a launch intent that carries the full moment, so initView can load by the
         * moment's own id and author id. The extra keys here must match those read in initView,
         * setupMomentViews and finish. Zero top ids and a false needInput mean there is no comment to
         * jump to and no input opened at start.
         */
        fun createMomentIntent(
            context: Context,
            feedId: Int,
            momentsItem: MomentsBean.MomentsItem,
            topCommentId:Int = 0,
            topReplyId:Int = 0,
            needInput:Boolean = false
        ) : Intent {
            val intent = Intent(context, MomentsDetailActivity::class.java)
            intent.putExtra("exra.details.feeds.id", feedId)
            intent.putExtra("exra.moments.details", momentsItem)
            intent.putExtra("exra.details.top_comment_id", topCommentId)
            intent.putExtra("exra.details.top_reply_id", topReplyId)
            intent.putExtra("exra.moments.details.need.input", needInput)

            return intent
        }

        /**
         * Builds a launch intent without a moment object, so initView falls back to loading by
         * feedId and this target user id.
         */
        fun createUserIntent(
            context: Context,
            feedId: Int,
            targetUserId:Int,
            topCommentId:Int = 0,
            topReplyId:Int = 0,
            needInput:Boolean = false
        ) : Intent {
            val intent = Intent(context, MomentsDetailActivity::class.java)
            intent.putExtra("exra.details.feeds.id", feedId)
            intent.putExtra("exra.moments.target.userid", targetUserId)
            intent.putExtra("exra.details.top_comment_id", topCommentId)
            intent.putExtra("exra.details.top_reply_id", topReplyId)
            intent.putExtra("exra.moments.details.need.input", needInput)

            return intent
        }
    }

    override fun onCommentPosted(commentId: Int?, replyId: Int?) {

    }


    /**
     * Prepares the shared publish view and opens it, with showEnd as the callback that receives
     * the typed content, the picture path and the privacy flag.
     */
    override fun showPublishView(agent: Boolean, showEnd: (String, String?, Boolean) -> Unit) {
        // A WeakReference lets the publish view reach the activity without keeping the activity
        // from being garbage-collected.
        publishView.mActivity = WeakReference(this)

        // For the character and moment-comment types listed here the input is left as it is; every
        // other type has hideInput called before the callback is set and showInput runs.
        if(mMomentsItem.type == MomentsBean.MomentsType.CHARACTER_USER.type||
            mMomentsItem.type == MomentsBean.MomentsType.MOMENT_COMMENT_USER_HOMEPAGE_C.type ||
            mMomentsItem.type == MomentsBean.MomentsType.MOMENT_COMMENT_USER_HOMEPAGE_R.type ||
            mMomentsItem.type == MomentsBean.MomentsType.MOMENT_COMMENT_FEED_COMMENT_C.type ||
            mMomentsItem.type == MomentsBean.MomentsType.MOMENT_COMMENT_FEED_COMMENT_R.type) {

        } else {
            // This version's publish view has nothing to hide here; every type gets the same input.
        }

        publishView.toPublish = { content, pic -> showEnd(content, pic, false) }
        publishView.showWithAnimation()
    }

    /**
     * Writes the latest moment state, including like and comment counts changed on this screen,
     * into the launching intent and returns that intent as an OK result.
     */
    override fun finish() {
        val intent = intent
        // the moment is only available once it has been loaded
        if (::mMomentsItem.isInitialized) {
            intent.putExtra("exra.moments.details", mMomentsItem)
        }
        // getIntent() is the same object that received the extra above, so the caller sees the
        // updated moment.
        setResult(RESULT_OK, getIntent())
        super.finish()
    }


    override fun initView() {
        // Must be set before super.initView() and before any of the casts below, since every call
        // site casts contentViewModel to MomentsDetailViewModel.
        mContentViewModel = ViewModelProvider(this).get(MomentsDetailViewModel::class.java)
        super.initView()

        // A moment extra means createMomentIntent was used. Its author id goes to the comment
        // adapter at once, and the load uses the moment's id with an author id of 0 when there is
        // no author.
        val tmp = intent.getParcelableExtra<MomentsBean.MomentsItem>("exra.moments.details")
        if(tmp != null){
            mMomentsItem = tmp
            mMomentsItem.author?.let { author ->
                mCommentListAdapter.userId = author.user_id
            }
            showLoadDialog("", true)
            (mContentViewModel as MomentsDetailViewModel).loadCharacterMoments(this, mMomentsItem.id, mMomentsItem.author?.user_id ?: 0)
        } else {
            // Without a moment extra the load relies on feedId and the target user id from
            // createUserIntent, which is 0 when the extra is missing.
            showLoadDialog("", true)
            val targetId = intent.getIntExtra("exra.moments.target.userid", 0)
            (mContentViewModel as MomentsDetailViewModel).loadCharacterMoments(this, feedId, targetId)
        }


        (mContentViewModel as MomentsDetailViewModel).momentItem.observe(this, {
            // Each emission replaces the stored moment and rebuilds the screen; a null value makes
            // the !! below throw.
            dismissLoadDialog()

            mMomentsItem = it!!

            mMomentsItem.author?.let { author ->
                mCommentListAdapter.userId = author.user_id
            }

            setupMomentViews()
        })
    }

    /**
     * Runs after every loaded moment: it positions the app bar, binds the moment, wires the
     * comment input, optionally opens the publish view, subscribes to like results and starts
     * loading comments.
     */
    private fun setupMomentViews() {
        // When the screen was opened to show a specific comment or reply, the app bar behavior
        // gets an initial offset of 0.8 and a relayout is requested. The !! throws if the app bar
        // has no InitialOffsetAppBarBehavior.
        if(topCommentId != 0 || topReplyId != 0){
            val params: CoordinatorLayout.LayoutParams =
                binding.appbar.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior as InitialOffsetAppBarBehavior?
            behavior!!.setInitialOffset(0.8f)
            binding.appbar.requestLayout()
        }

        bindMomentContent()

        binding.tvInput.setOnClickListener {
            onCommentInputClick(it)
        }

        // needInput from the launch intent opens the publish view at once, with the same comment
        // callback used by the text input and the comment icon.
        if(intent.getBooleanExtra("exra.moments.details.need.input", false)){
            val params: CoordinatorLayout.LayoutParams =
                binding.appbar.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior as InitialOffsetAppBarBehavior?
            behavior!!.setInitialOffset(0.8f)

            showPublishView(
                mMomentsItem.author?.is_agent ?: false
            ) { content: String, picPath: String?, isPrivate: Boolean ->
                showLoadDialog("", true)
                (mContentViewModel as MomentsDetailViewModel).publishComment(
                    this@MomentsDetailActivity,
                    mMomentsItem.author?.user_id,
                    isPrivate,
                    feedId,
                    content,
                    picPath
                )
            }
        }


        (mContentViewModel as MomentsDetailViewModel).likeFeed.observe(this, {
            // Like results rewrite the local moment instead of reloading it. Example: with two
            // like users, a successful like gives likes_num 3 and puts the current user at index
            // 0, so the summary lists them first. The !! on currentUser throws if no user value is
            // held. A stored result that the moment already shows (handed again to the observer
            // that each shown moment adds) changes nothing.
            if (mMomentsItem.liked == it.isLike) return@observe
            mMomentsItem.liked = it.isLike
            if(it.isLike){
                mMomentsItem.likes_num ++
                mMomentsItem.like_users?.let {
                    // The duplicate check keeps a repeated like result from adding the current
                    // user twice.
                    if(it.find { it.user_id == UserManager.currentUserId() } == null){
                        it.add(0, UserManager.currentUser().value!!)
                    }
                }
            } else {
                // An unlike lowers likes_num and removes the current user if they are listed;
                // updateLikeInfo shows any count of zero or below as 0.
                mMomentsItem.likes_num --
                mMomentsItem.like_users?.let {
                    val item = it.find { it.user_id == UserManager.currentUserId() }
                    if(item != null){
                        it.remove(item)
                    }
                }
            }
            updateLikeInfo()
        })

        (mContentViewModel as MomentsDetailViewModel).getCommentsList(this, feedId)
    }


    /**
     * Set from the launch extra or from each view model emission. Handlers read it without checks,
     * and only finish guards against it being unset.
     */
    private lateinit var mMomentsItem: MomentsBean.MomentsItem

    override fun inflateBinding(): ActivityMomentsDetailBinding {
        return ActivityMomentsDetailBinding.inflate(layoutInflater)
    }

    /**
     * Logged-out users are sent to login and nothing else happens. Otherwise the publish view
     * opens, and its callback shows a loading dialog and posts the comment with the author id,
     * privacy flag, feedId, text and picture path.
     */
    fun onCommentInputClick(v: View) {
        if(!UserManager.isLoggedIn()){
            LoginLauncher.launch(this)
            return
        }

        showPublishView(
            mMomentsItem.author?.is_agent ?: false
        ) { content: String, picPath: String?, isPrivate: Boolean ->
            showLoadDialog("", true)
            (mContentViewModel as MomentsDetailViewModel).publishComment(
                this@MomentsDetailActivity,
                mMomentsItem.author?.user_id,
                isPrivate,
                feedId,
                content,
                picPath
            )
        }
    }

    fun onBackClick(v: View) {
        finish()
    }


    /**
     * Fills every part of the header from mMomentsItem. It runs once per loaded moment, so each
     * branch sets visibility both ways to undo any earlier bind.
     */
    private fun bindMomentContent() {
        binding.imgBack.setOnClickListener {
            onBackClick(it)
        }


        Glide.with(this).load(mMomentsItem.author?.avatar_url)
            .apply(RequestOptions.bitmapTransform(CenterCrop()))
            .placeholder(R.drawable.localcircle)
            .into(binding.imgHead)
        binding.tvName.text = mMomentsItem.author?.nickname
        // The publish time is formatted by ScreenUtils and inserted into the moment_time string.
        binding.tvTime.text = resources.getString(R.string.moment_time, ScreenUtils.formatTime(mMomentsItem.publish_time))

        val tmp = mMomentsItem.content
        // Null or empty text hides the text view entirely.
        if(tmp == null || tmp.isEmpty()){
            binding.tvContent.visibility = View.GONE
        } else {
            binding.tvContent.visibility = View.VISIBLE
            var content = tmp
            // A replied user whose id is null or non-zero gets the text wrapped in the
            // feed_share_back format; a user id of 0, or no replied user, shows the raw text.
            mMomentsItem.replied_user?.let { user->
                if(user.user_id == null || user.user_id != 0) {
                    content = resources.getString(R.string.feed_share_back, user.nickname, tmp)
                    val span = SpannableString(content)
                    val color = ContextCompat.getColor(this@MomentsDetailActivity, R.color.color_FFA1A1A1)
                    // start is the index where tmp begins, assuming the format ends with it.
                    // Example: 5-character text in a 17-character formatted string gives start 12,
                    // so indexes 2 to 11 are colored and clickable.
                    val start = content.length - tmp.length
                    // Clicking the name opens the character page for agents and the user page for
                    // everyone else, with 0 as the id when it is null.
                    val name = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            if(user.is_agent) {
                                startActivity(
                                    CharacterPageActivity.createIntent(this@MomentsDetailActivity, user.user_id ?: 0)
                                )
                            } else {
                                startActivity(UserInfoActivity.newIntent(this@MomentsDetailActivity, user.user_id ?: 0))
                            }
                        }

                        // Not calling super keeps ClickableSpan from applying the link color and
                        // underline, so the ForegroundColorSpan color shows with no underline.
                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = false
                        }
                    }
                    span.setSpan(
                        ForegroundColorSpan(color),
                        2,
                        start,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    span.setSpan(
                        name,
                        2,
                        start,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.tvContent.text = span
                    // LinkMovementMethod is what routes touches on the TextView to its
                    // ClickableSpans.
                    binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    binding.tvContent.text = tmp
                }
            } ?: run {
                binding.tvContent.text = tmp
            }
        }

        // The avatar and the name share one listener that opens the author's page.
        val authorListener = View.OnClickListener {
            onAuthorClick(it)
        }
        binding.imgHead.setOnClickListener(authorListener)
        binding.tvName.setOnClickListener(authorListener)
        val imgs = mMomentsItem.medias
        if (imgs != null && imgs.isNotEmpty()) {
            // A single image uses imgContent with rounded corners; two or more images use the
            // grid.
            if(imgs.size == 1) {
                binding.imgContent.visibility = View.VISIBLE
                binding.gridView.visibility = View.GONE
                // 12 dp, converted with the system display metrics and truncated to whole pixels.
                val cornerRadius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    12f,
                    Resources.getSystem().displayMetrics
                ).toInt()
                Glide.with(this)
                    .load(imgs[0].img)
                    .transform(RoundedCorners(cornerRadius))
                    .into(binding.imgContent)
                // onImageClick reads medias[0], and this listener is attached only in this
                // single-image branch.
                binding.imgContent.setOnClickListener {
                    onImageClick(it)
                }
            } else {
                binding.imgContent.visibility = View.GONE
                binding.gridView.visibility = View.VISIBLE

                // Fewer than five images use two columns; five or more use three.
                val gridCount = if(imgs.size < 5){
                    2
                } else {
                    3
                }
                val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics).toInt()
                // The available width is the screen width minus 2 × 15 dp of padding, 40 dp and 10
                // dp, each truncated to pixels.
                val gridWith = (ScreenUtils.getScreenSize()[0] - padding * 2 - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, Resources.getSystem().displayMetrics).toInt() -
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt()).toDouble()
                // Two columns take two-thirds of that width and three columns take all of it. The
                // result becomes the grid view's own width.
                val itemWidth = gridWith * (gridCount / 3.0)
                // rowCount is images divided by columns, rounded up: 4 images in 2 columns give 2
                // rows, and 7 images in 3 columns give 3 rows.
                val rowCount = if(imgs.size % gridCount == 0) imgs.size / gridCount else imgs.size / gridCount + 1
                // Worked example at density 1 on a 380 px screen: the available width is 300, 4
                // images give a grid width of 200, an item height of 200 / 2 + 6 = 106 and a total
                // height of 212.
                val itemHeight = (itemWidth / gridCount.toDouble() + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics).toInt())
                val height = itemHeight * rowCount



                binding.gridView.layoutParams.width = itemWidth.toInt()
                binding.gridView.layoutParams.height = height.toInt()
                binding.gridView.layoutManager = GridLayoutManager(this, gridCount)
                binding.gridView.adapter = MomentsMultipleImgAdapter(imgs)
            }
        } else {
            // No media hides both image views.
            binding.imgContent.visibility = View.GONE
            binding.gridView.visibility = View.GONE
        }

        //作品链接
        val workItem = mMomentsItem.feed
        // A linked work shows only when feed exists and its feed_id is not 0; tapping it opens the
        // work's detail screen.
        workItem?.let {item->
            if(item.feed_id == 0){
                binding.conWork.visibility = View.GONE
            } else {
                binding.conWork.visibility = View.VISIBLE
                Glide.with(this)
                    .load(item.cover_img)
                    .into(binding.imgWork)

                binding.tvWorkTitle.text = item.title
                binding.tvWorkType.text = item.feed_sub_type_name

                binding.conWork.setOnClickListener {
                    onFeedWorkClick(item, it)
                }
            }
        } ?: run {
            binding.conWork.visibility = View.GONE
        }

        //动态转发
        val targetItem = mMomentsItem.target_moment
        // A live forwarded moment shows its card and hides the deletion tip; tapping the card
        // opens that moment's own detail screen.
        if (targetItem != null && targetItem.id != 0) { //target.id == 0的视为已删除动态
            val item = targetItem
            binding.conTarget.visibility = View.VISIBLE
            binding.tvDelTips.visibility = View.GONE
            binding.conTarget.setOnClickListener {
                onTargetMomentClick(item, it)
            }
            //被转发的动态内容
            val targetContent = item.content
            if (targetContent == null || targetContent.isEmpty()) {
                binding.tvTargetContent.visibility = View.GONE
            } else {
                binding.tvTargetContent.visibility = View.VISIBLE
                var content: String = targetContent
                // A forwarded moment with media gets its text wrapped in the onlypic format before
                // the author prefix is added.
                item.medias?.let {
                    if (it.isNotEmpty()) {
                        content = resources.getString(R.string.onlypic, targetContent)
                    }
                }
                //处理动态昵称、链接
                item.author?.let { user ->
                    if(user.user_id == null || user.user_id != 0) {
                        val shareContent = resources.getString(
                            R.string.share_moment_back,
                            user.nickname,
                            content
                        )
                        val spannable = SpannableString(shareContent)
                        val color = ContextCompat.getColor(
                            this@MomentsDetailActivity,
                            R.color.color_6699D7
                        )
                        // contentStart is where the content, wrapped or not, begins in shareContent. The
                        // author name span covers 0 to contentStart, and the content link runs from
                        // contentStart up to the last character.
                        val contentStart = shareContent.length - content.length
                        val name = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                if (user.is_agent) {
                                    startActivity(
                                        CharacterPageActivity.createIntent(
                                            this@MomentsDetailActivity,
                                            user.user_id ?: 0
                                        )
                                    )
                                } else {
                                    startActivity(
                                        UserInfoActivity.newIntent(
                                            this@MomentsDetailActivity,
                                            user.user_id ?: 0
                                        )
                                    )
                                }
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                ds.isUnderlineText = false
                            }
                        }
                        spannable.setSpan(
                            ForegroundColorSpan(color),
                            0,
                            contentStart,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannable.setSpan(
                            name,
                            0,
                            contentStart,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // Tapping the forwarded text opens a new detail screen for that moment
                        // through createMomentIntent, with its id passed as the feed id.
                        val linkSpan = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                startActivity(createMomentIntent(this@MomentsDetailActivity, item.id, item))
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                ds.isUnderlineText = false
                            }
                        }
                        spannable.setSpan(
                            linkSpan,
                            contentStart,
                            shareContent.length - 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.tvTargetContent.text = spannable
                        binding.tvTargetContent.movementMethod = LinkMovementMethod.getInstance()
                    } else {
                        binding.tvTargetContent.text = content
                    }
                } ?: run {
                    binding.tvTargetContent.text = content
                }
            }

            //动态的关联作品
            val workTargetItem = item.feed
            // The forwarded moment's own linked work follows the same rule as the main one: it is
            // hidden when absent or when feed_id is 0.
            workTargetItem?.let {tItem->
                if(tItem.feed_id == 0){
                    binding.conTargetWork.visibility = View.GONE
                } else {
                    binding.conTargetWork.visibility = View.VISIBLE
                    Glide.with(this)
                        .load(tItem.cover_img)
                        .into(binding.imgTargetWork)
                    binding.tvTargetWorkTitle.text = tItem.title
                    binding.tvTargetWorkType.text = tItem.feed_sub_type_name

                    binding.conTargetWork.setOnClickListener {
                        onTargetWorkClick(tItem, it)
                    }
                }
            } ?: run {
                binding.conTargetWork.visibility = View.GONE
            }
        } else {
            // With no live forwarded moment, the moment-comment types still show the card with
            // only the deletion tip; all other types hide the card.
            if(mMomentsItem.type == MomentsBean.MomentsType.MOMENT_COMMENT_USER_HOMEPAGE_C.type ||
                mMomentsItem.type == MomentsBean.MomentsType.MOMENT_COMMENT_USER_HOMEPAGE_R.type ||
                mMomentsItem.type == MomentsBean.MomentsType.MOMENT_COMMENT_FEED_COMMENT_C.type ||
                mMomentsItem.type == MomentsBean.MomentsType.MOMENT_COMMENT_FEED_COMMENT_R.type) {
                binding.conTarget.visibility = View.VISIBLE
                binding.tvTargetContent.visibility = View.GONE
                binding.conTargetWork.visibility = View.GONE
                binding.tvDelTips.visibility = View.VISIBLE
            } else {
                binding.conTarget.visibility = View.GONE
            }
        }

        // Like state is drawn once here and again on each like result.
        updateLikeInfo()

        // The comment count LiveData is seeded from the moment. Its observer updates the header
        // text and writes the count back into mMomentsItem so finish returns it; a null value
        // throws at the !!.
        commentCount.postValue(mMomentsItem.comments_num)
        commentCount.observe(this, {
            binding.tvCommentNum2.text = resources.getString(R.string.whole_comment_num, it)
            mMomentsItem.comments_num = it!!
        })
        binding.imgComment.setOnClickListener {
            onCommentClick(it)
        }
        binding.tvLikeNum.setOnClickListener {
            onLikeClick(it)
        }
    }

    /**
     * Agents open CharacterPageActivity and everyone else UserInfoActivity; a missing author gives
     * a non-agent id of 0.
     */
    private fun onAuthorClick(v:View){
        val isAgent = mMomentsItem.author?.is_agent ?: false
        val userId = mMomentsItem.author?.user_id ?: 0

        if(isAgent){
            startActivity(CharacterPageActivity.createIntent(this, userId))
        } else {
            startActivity(UserInfoActivity.newIntent(this, userId))
        }
    }

    /**
     * Only the first media image is passed to the viewer; the !! throws if medias is null.
     */
    private fun onImageClick(v:View){
        val imgList = arrayListOf<String>()
        imgList.add(mMomentsItem.medias!![0].img)
        startActivity(ImgScanlActivity.Launcher.newIntent(this, imgList, 1))
    }

    /**
     * Same login check and publish callback as onCommentInputClick, bound to the comment icon.
     */
    private fun onCommentClick(v: View) {
        if(!UserManager.isLoggedIn()){
            LoginLauncher.launch(this)
            return
        }

        showPublishView(
            mMomentsItem.author?.is_agent ?: false
        ) { content: String, picPath: String?, isPrivate: Boolean ->
            showLoadDialog("", true)
            (mContentViewModel as MomentsDetailViewModel).publishComment(
                this@MomentsDetailActivity,
                mMomentsItem.author?.user_id,
                isPrivate,
                feedId,
                content,
                picPath
            )
        }
    }

    /**
     * Sends the opposite of the current liked flag; the local counts change only when likeFeed
     * emits the result.
     */
    private fun onLikeClick(v:View) {
        if(!UserManager.isLoggedIn()){
            LoginLauncher.launch(this)
            return
        }
        (mContentViewModel as MomentsDetailViewModel).toggleMomentLike(this, mMomentsItem.author?.user_id ?: 0, feedId, !mMomentsItem.liked)
    }

    /**
     * Only interactive fiction and light script works open a detail screen. Other sub types ignore
     * the tap.
     */
    private fun onFeedWorkClick(item: FeedsItemBean, v:View){
        if(item.feed_sub_type == FeedsItemBean.ContentSubType.INTERACTIVE_FICTION.value){
            startActivity(InteractiveFictionDetailActivity.createIntent(
                this,
                item.feed_id
            ))
        } else if(item.feed_sub_type == FeedsItemBean.ContentSubType.LIGHT_SCRIPT.value) {
            startActivity(LightScriptDetailActivity.Navigator.newIntent(
                this,
                item.feed_id,
                LightScriptDetailApi.SiblingType.ONLY
            ))
        }
    }

    /**
     * Opens another instance of this screen for the forwarded moment, using its id as the feed id.
     */
    private fun onTargetMomentClick(item:MomentsBean.MomentsItem, v:View){
        startActivity(createMomentIntent(this, item.id, item))
    }

    /**
     * Same dispatch as onFeedWorkClick, applied to the forwarded moment's linked work.
     */
    private fun onTargetWorkClick(item: FeedsItemBean, v:View){
        if(item.feed_sub_type == FeedsItemBean.ContentSubType.INTERACTIVE_FICTION.value){
            startActivity(InteractiveFictionDetailActivity.createIntent(
                this,
                item.feed_id
            ))
        } else if(item.feed_sub_type == FeedsItemBean.ContentSubType.LIGHT_SCRIPT.value) {
            startActivity(LightScriptDetailActivity.Navigator.newIntent(
                this,
                item.feed_id,
                LightScriptDetailApi.SiblingType.ONLY
            ))
        }
    }


    /**
     * Redraws the like icon, count and summary line from mMomentsItem, so callers must update
     * mMomentsItem first.
     */
    private fun updateLikeInfo(){
        if(mMomentsItem.liked){
            binding.tvLikeNum.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.liked, 0, 0, 0)
        } else {
            binding.tvLikeNum.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.like, 0, 0, 0)
        }
        // Counts of zero or below, for example after an unlike from 0, display as 0.
        binding.tvLikeNum.text = if(mMomentsItem.likes_num > 0) mMomentsItem.likes_num.toString() else "0"

        // No like users hides the summary line.
        if(mMomentsItem.like_users == null || mMomentsItem.like_users!!.isEmpty()){
            binding.tvLikeInfo.visibility = View.GONE
        } else {
            binding.tvLikeInfo.visibility = View.VISIBLE
            var likeStr = ""
            // Only the first three nicknames are joined with "、 ": users A, B, C and D give "A、 B、
            // C", while likes_num still carries the full count.
            mMomentsItem.like_users?.forEachIndexed { index, user ->
                if(index < 3){
                    likeStr = if(likeStr.isEmpty()) {
                        "${user.nickname}"
                    } else {
                        likeStr.plus("、 ${user.nickname}")
                    }
                }
            }
            if(likeStr.isNotEmpty()){
                val content = resources.getString(R.string.moment_liked_users, likeStr, mMomentsItem.likes_num)
                val spannable = SpannableString(content)
                val color = ContextCompat.getColor(this, R.color.color_616161)
                // The grey color covers the text up to 8 characters before the end when likes_num
                // is positive, and up to 7 characters before it otherwise. The remaining tail
                // keeps the view's own color.
                val end = if(mMomentsItem.likes_num > 0) content.length - 8 else content.length - 7
                spannable.setSpan(
                    ForegroundColorSpan(color),
                    0,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvLikeInfo.text = spannable
                // The listener is attached only when there is a summary to show.
                binding.tvLikeInfo.setOnClickListener {
                    onLikeInfoClick(it)
                }
            }
        }
    }

    /**
     * Opens the list of all users who liked this moment, keyed by feedId.
     */
    private fun onLikeInfoClick(view: View){
        startActivity(MomentsLikeListActivity.createIntent(this, feedId))
    }
}
