/*
 * Renders an interactive-fiction work as a poster, captures it to a bitmap and hands it to
 * ShareHelper for each share channel, sending analytics at every step. The detail bean and share
 * source arrive as intent extras written by the companion builders. The source decides which
 * channel buttons appear and whether the reward amount comes from UserManager or from
 * SharePosterActivityViewModel.fetchRewardShare. Each channel calls reportShareClick, then shares,
 * then reports a finish status; a status of 1 shows a loading dialog and calls submitShareSuccess,
 * whose result arrives through shareSuccessData. WECHAT and MOMENTS results come back instead as
 * ShareInWeiChatFinshEvent over EventBus, so the activity registers in initView and unregisters in
 * onDestroy.
 */
package com.belratro.xcommunity.ui.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

import com.bumptech.glide.Glide
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.ActivitySharePosterBinding
import com.belratro.xcommunity.event.bean.ShareInWeiChatFinshEvent
import com.belratro.xcommunity.net.api.PurchaseApi
import com.belratro.xcommunity.net.api.ShareSuccessApi
import com.belratro.xcommunity.net.bean.InteractiveFictionDetailBean
import com.belratro.xcommunity.report.bean.ShareChannelClickEvent
import com.belratro.xcommunity.report.bean.ShareChannelFinshEvent
import com.belratro.xcommunity.report.bean.ShareWinowExposureEvent
import com.belratro.xcommunity.ui.BaseActivity
import com.belratro.xcommunity.ui.dialog.ShareLinkDialog

import com.journeyapps.barcodescanner.BarcodeEncoder

import analytics.AnalyticsTracker

import jp.wasabeef.glide.transformations.BlurTransformation

import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import common.ShareHelper
import app.ui.layout.ToastHelper
import user.UserManager

/**
 * initView must run before any click handler or report method, because it assigns the lateinit
 * view model, mShareHelper and mRewardCurrencyType that they read.
 */
class SharePosterActivity : BaseActivity<ActivitySharePosterBinding>() {
    /**
     * Assigned at the start of initView; it fetches the reward and submits share successes, and
     * its two LiveData fields feed the observers set up in initView.
     */
    private lateinit var mSharePosterActivityViewModel: SharePosterActivityViewModel;
    /**
     * Read once on first access; the !! throws if the activity was started without this extra, so
     * launch it through buildIntent or buildIntentWithChapter.
     */
    private val detail: InteractiveFictionDetailBean by lazy {
        intent.getParcelableExtra<InteractiveFictionDetailBean>("exra.interactivefiction.detail")!!
    }
    /**
     * Compared against the COMMON and READ_LAST_CHAPTER values to pick the layout, the analytics
     * source and the reward path; the !! throws if the extra is missing.
     */
    private val shareSource: String by lazy {
        intent.getStringExtra("exra.interactivefiction.share.source")!!
    }
    /**
     * Falls back to 0 when launched through buildIntent, which writes no chapter extras;
     * chapterName and chapterOrderNo then become an empty string and 0.
     */
    private val chapterId: Int by lazy {
        intent.getIntExtra("exra.interactivefiction.share.chapterid", 0)
    }
    private val chapterName: String by lazy {
        intent.getStringExtra("exra.interactivefiction.share.chaptername") ?: ""
    }
    private val chapterOrderNo: Int by lazy {
        intent.getIntExtra("exra.interactivefiction.share.chapter.orderno", 0)
    }
    /**
     * Reward shown in the tip and sent with every analytics event; set from UserManager for
     * COMMON, or from each rewardShareData emission.
     */
    private var rewardNum: Int = 0
    /**
     * Reading this before the COMMON branch of initView or the rewardShareData observer assigns it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mRewardCurrencyType: String
    /**
     * Created, attached and registered in initView; onActivityResult forwards activity results to
     * it.
     */
    private lateinit var mShareHelper: ShareHelper
    override fun inflateBinding(): ActivitySharePosterBinding {
        return ActivitySharePosterBinding.inflate(layoutInflater)
    }
    /**
     * Draws the view's current state into a new ARGB_8888 bitmap of the same pixel size, which is
     * what every poster channel shares. The view must already be laid out, since a width or height
     * of 0 makes createBitmap throw. A 1080x1920 poster takes about 8.3 million bytes, four per
     * pixel.
     */
    private fun captureView(
        view: View,
    ): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }
    /**
     * Called at the end of initView, after mShareHelper exists, so no handler can reach an
     * uninitialized helper.
     */
    private fun bindClickListeners() {
        binding.tvWeixin.setOnClickListener(::onWechatClick)
        binding.tvFriendQ.setOnClickListener(::onMomentsClick)
        binding.tvQq.setOnClickListener(::onQqClick)
        binding.tvSave.setOnClickListener(::onSaveClick)
        binding.tvSmallRed.setOnClickListener(::onXhsClick) //小红书
        binding.tvWeibo.setOnClickListener(::onWeiboClick) //微博
        binding.tvShareLink.setOnClickListener(::onLinkClick) //分享链接
    }
    /**
     * Sends the poster to the WECHAT target with scene value 0; no callback is given, and the
     * outcome arrives later in onRegisterEvent. The last of the four comma-joined tag fields is
     * this class's simple name, the same string onRegisterEvent compares with activityName.
     */
    private fun onWechatClick(view: View?) {
        val shareTarget = ShareChannelClickEvent.ShareTarget.WECHAT
        val shareTypeStyle = ShareChannelClickEvent.ShareTypeStyle.POSTER_ENCODE
        reportShareClick(shareTarget, shareTypeStyle)
        mShareHelper.shareToWeChat(
            this,
            captureView(
                binding.conPoster,
            ),
            detail.title,
            0,
            "${shareSource},${detail.feedsId},${shareTypeStyle.value},${SharePosterActivity::class.java.simpleName}",
        )
    }
    /**
     * Same flow as onWechatClick, but with scene value 1 and reported as MOMENTS.
     */
    private fun onMomentsClick(view: View) {
        val shareTarget = ShareChannelClickEvent.ShareTarget.MOMENTS
        val shareTypeStyle = ShareChannelClickEvent.ShareTypeStyle.POSTER_ENCODE
        reportShareClick(shareTarget, shareTypeStyle)
        mShareHelper.shareToWeChat(
            this,
            captureView(
                binding.conPoster,
            ),
            detail.title,
            1,
            "${shareSource},${detail.feedsId},${shareTypeStyle.value},${SharePosterActivity::class.java.simpleName}",
        )
    }
    /**
     * QQ reports its outcome through the callback, so the finish status is sent here instead of
     * through EventBus.
     */
    private fun onQqClick(view: View) {
        val target = ShareChannelClickEvent.ShareTarget.QQ
        val shareTypeStyle = ShareChannelClickEvent.ShareTypeStyle.POSTER_ENCODE
        reportShareClick(target, shareTypeStyle)
        mShareHelper.shareToQq(this, captureView(
            binding.conPoster,
        )) { status, msg ->
            var shareStatus = status
            // Status 1 starts the reward submission; the loading dialog shown here is dismissed by
            // the shareSuccessData observer.
            if (status == 1) {
                showLoadDialog("", true)
                mSharePosterActivityViewModel.submitShareSuccess(
                    this,
                    ShareSuccessApi.ShareChannel.QQ.value,
                    shareSource,
                    detail.feedsId!!,
                    chapterId
                )
            } else {
                if (msg.isNotEmpty()) {
                    ToastHelper.show(msg)
                }
                // Example: a callback status of 3 is reported as 3, while 0 or 4 becomes 2; status
                // 1 never reaches this branch.
                shareStatus =
                    if (status == 3) status else 2
            }
            reportShareFinish(
                ShareChannelClickEvent.ShareTarget.QQ,
                ShareChannelClickEvent.ShareTypeStyle.POSTER_ENCODE.value,
                shareStatus
            )
        }
    }
    /**
     * Needs storage permission first; the success toast appears only when saveBitmap returns a
     * non-null value.
     */
    private fun onSaveClick(view: View) {
        reportShareClick(
            ShareChannelClickEvent.ShareTarget.SAVE,
            ShareChannelClickEvent.ShareTypeStyle.POSTER_ENCODE
        )
        requestStoragePermission {
            mShareHelper.saveBitmap(this,captureView(binding.conPoster))?.let {
                ToastHelper.show(resources.getString(R.string.ischange_text_20))
            }

        }
    }
    private fun onXhsClick(view: View) {
        reportShareClick(
            ShareChannelClickEvent.ShareTarget.XHS,
            ShareChannelClickEvent.ShareTypeStyle.POSTER_ENCODE
        )
        // Permission is asked before sharing; a refusal is reported as finish status 2 without
        // attempting the share.
        requestStoragePermission(hasPermission = { ok ->
            if (ok) {
                // This dialog covers the share itself and is dismissed in the callback; it is
                // shown again only when status 1 starts the reward submission.
                showLoadDialog("", true)

                mShareHelper.shareToXhs(this, captureView(
                    binding.conPoster,
                )) { status: Int, msg: String ->
                    dismissLoadDialog()
                    var shareStatus = status
                    if (status == 1) {
                        showLoadDialog("", true)
                        mSharePosterActivityViewModel.submitShareSuccess(
                            this,
                            ShareSuccessApi.ShareChannel.XHS.value,
                            shareSource,
                            detail.feedsId!!,
                            chapterId
                        )
                    } else {
                        if (msg.isNotEmpty()) {
                            ToastHelper.show(msg)
                        }
                        shareStatus =
                            if (status == 3) status else 2
                    }
                    reportShareFinish(
                        ShareChannelClickEvent.ShareTarget.XHS,
                        ShareChannelClickEvent.ShareTypeStyle.POSTER_ENCODE.value,
                        shareStatus
                    )
                }

            } else {
                reportShareFinish(
                    ShareChannelClickEvent.ShareTarget.XHS,
                    ShareChannelClickEvent.ShareTypeStyle.POSTER_ENCODE.value,
                    2
                )
            }
        })
    }
    /**
     * Same permission, dialog and status handling as onXhsClick, with the WEIBO target and channel
     * value.
     */
    private fun onWeiboClick(view: View) {
        reportShareClick(ShareChannelClickEvent.ShareTarget.WEIBO,ShareChannelClickEvent.ShareTypeStyle.POSTER_ENCODE)
        requestStoragePermission(hasPermission = { ok ->
            if (ok) {
                showLoadDialog("", true)
                mShareHelper.shareToWeibo(this,captureView(
                    binding.conPoster,
                )) { status, msg ->
                    dismissLoadDialog()
                    var shareStatus = status
                    if (status == 1) {
                        showLoadDialog("", true)
                        mSharePosterActivityViewModel.submitShareSuccess(
                            this,
                            ShareSuccessApi.ShareChannel.WEIBO.value,
                            shareSource,
                            detail.feedsId!!,
                            chapterId
                        )
                    } else {
                        if (msg.isNotEmpty()) {
                            ToastHelper.show(msg)
                        }
                        shareStatus = if (status == 3) status else 2
                    }


                    reportShareFinish(
                        ShareChannelClickEvent.ShareTarget.WEIBO,
                        ShareChannelClickEvent.ShareTypeStyle.POSTER_ENCODE.value,
                        shareStatus
                    )
                }

            } else {
                reportShareFinish(
                    ShareChannelClickEvent.ShareTarget.WEIBO,
                    ShareChannelClickEvent.ShareTypeStyle.POSTER_ENCODE.value,
                    2
                )
            }
        })
    }
    /**
     * Only the click is reported here, with the LINK style; the actual channel is chosen inside
     * ShareLinkDialog.
     */
    private fun onLinkClick(view: View) {
        reportShareClick(ShareChannelClickEvent.ShareTarget.LINK,ShareChannelClickEvent.ShareTypeStyle.LINK)
        //分享链接
        showShareLinkDialog()
    }
    private fun onBackClick(view: View) {
        finish()
    }
    /**
     * Fills the poster views from detail: cover, title, author, play count, tags, description,
     * highlighted share text and QR code. The poster bitmap is drawn from these views, so this
     * must run before any capture.
     */
    private fun bindDetailViews() {
        Glide.with(binding.imgCover).load(detail.img).into(binding.imgCover)
        binding.tvTitle.text = detail.title
        // A null or empty nickname shows the follow_unknown_people string instead.
        var author =
            if (detail.author.nickname.isNullOrEmpty()) this@SharePosterActivity.resources.getString(
                R.string.follow_unknown_people
            ) else detail.author.nickname
        binding.tvAuthor.text = author
        binding.tvPlayerNum.text =
            this@SharePosterActivity.resources.getString(R.string.feed_item_played, detail.score)
        //设置标签
        binding.tagLin.removeAllViews()
        /**
         * 类型
         */
        val feedSubTypeTV = TextView(this)
        // Padding is in raw pixels while the text size is in sp, so the chip spacing does not
        // scale with screen density.
        feedSubTypeTV.setPadding(10, 5, 10, 5);
        feedSubTypeTV.textSize = 11f;
        feedSubTypeTV.text = detail.feed_sub_type_name;
        feedSubTypeTV.setTextColor(resources.getColor(R.color.white_normal))
        feedSubTypeTV.setBackgroundResource(R.drawable.icon_tag_bg)
        // addView gives a child without layout params LinearLayout.LayoutParams, which is why the
        // cast below only works after this call. The 5 dp margin uses system display metrics, e.g.
        // 15 px at density 3.0.
        binding.tagLin.addView(feedSubTypeTV)

        (feedSubTypeTV.layoutParams as LinearLayout.LayoutParams).marginEnd = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            5f,
            Resources.getSystem().displayMetrics
        ).toInt()

        // Each tag gets the same chip style as the sub-type chip; a null tags list leaves only the
        // sub-type chip.
        detail.tags?.forEach { label ->
            val labelTV = TextView(this)
            labelTV.setPadding(10, 5, 10, 5);
            labelTV.textSize = 11f;
            labelTV.text = label;

            //样式介绍

            labelTV.setTextColor(resources.getColor(R.color.white_normal));
            labelTV.setBackgroundResource(R.drawable.icon_tag_bg);

            binding.tagLin.addView(labelTV)

            (labelTV.layoutParams as LinearLayout.LayoutParams).marginEnd = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                5f,
                Resources.getSystem().displayMetrics
            ).toInt()
        }

        binding.tvDesc.text = detail.desc

        // Colors from fixed index 21 up to six characters before the end of the formatted
        // share_text1 string; for a 40-character result, characters 21 through 33 are colored. The
        // result must be at least 27 characters long, or setSpan gets a start past its end and
        // throws.
        var spannableString =
            SpannableString(getString(R.string.share_text1, detail.title))
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this@SharePosterActivity,
                    R.color.theme_colors_normal
                )
            ), 21, spannableString.length - 6,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvDesc2.text = spannableString

        // Encodes share_url as a 100x100 pixel QR bitmap; on WriterException the stack trace is
        // printed and imgIcon keeps whatever image it already had.
        val qrCodeEncoder = BarcodeEncoder()
        // 创建二维码位图
        var qrCodeBitmap: Bitmap? = null

        try {
            qrCodeBitmap = qrCodeEncoder.encodeBitmap(
                detail.share_url,
                BarcodeFormat.QR_CODE, 100, 100
            )
            // 将二维码位图设置到 ImageView 中
            binding.imgIcon.setImageBitmap(qrCodeBitmap)
        } catch (e: WriterException) {
            e.printStackTrace();
        }

    }
    /**
     * COMMON maps to WORK_DETAIL and every other source to READ_WORK. Reads mRewardCurrencyType
     * and detail.feedsId!!, so it throws before the currency is set or when feedsId is null.
     */
    private fun reportShareClick(
        shareTarget: ShareChannelClickEvent.ShareTarget,
        shareTypeStyle: ShareChannelClickEvent.ShareTypeStyle,
    ) {
        val source =
            if (shareSource == ShareSuccessApi.ShareSource.COMMON.value) ShareChannelClickEvent.Source.WORK_DETAIL else ShareChannelClickEvent.Source.READ_WORK
        AnalyticsTracker.trackShareChannelClick(
            ShareChannelClickEvent(
                detail.feed_sub_type,
                detail.feedsId!!,
                detail.title,
                shareTarget.value,
                shareTypeStyle.value,
                detail.project_id,
                rewardNum,
                mRewardCurrencyType,
                source.value,
                chapterId,
                chapterName,
                chapterOrderNo
            )
        )
    }
    /**
     * Takes the style as a String rather than the enum because onRegisterEvent forwards the style
     * string carried by the event.
     */
    private fun reportShareFinish(
        shareTarget: ShareChannelClickEvent.ShareTarget,
        shareTypeStyle: String,
        status: Int
    ) {
        val source =
            if (shareSource == ShareSuccessApi.ShareSource.COMMON.value) ShareChannelClickEvent.Source.WORK_DETAIL.value else ShareChannelClickEvent.Source.READ_WORK.value
        AnalyticsTracker.trackShareChannelFinish(
            ShareChannelFinshEvent(
                detail.feed_sub_type,
                detail.feedsId!!,
                detail.title,
                shareTarget.value,
                shareTypeStyle,
                detail.project_id,
                rewardNum,
                mRewardCurrencyType,
                source,
                status,
                chapterId,
                chapterName,
                chapterOrderNo
            )
        )
    }
    /**
     * Sent once per reward resolution: directly in initView for COMMON, otherwise from each
     * rewardShareData emission, so the event carries the current rewardNum and currency.
     */
    private fun reportWindowExposure() {
        val source =
            if (shareSource == ShareSuccessApi.ShareSource.COMMON.value) ShareChannelClickEvent.Source.WORK_DETAIL.value else ShareChannelClickEvent.Source.READ_WORK.value
        AnalyticsTracker.trackShareWindowExposure(
            ShareWinowExposureEvent(
                detail.feed_sub_type,
                detail.feedsId!!,
                detail.title,
                ShareWinowExposureEvent.WindowType.POSTER.value,
                detail.project_id,
                rewardNum,
                mRewardCurrencyType,
                source,
                chapterId,
                chapterName,
                chapterOrderNo
            )
        )
    }
    /**
     * The last argument tells the dialog whether the reward tip is visible right now. Only the
     * WEICHAT, MOMENTS and QQ channel values lead to a share; any other value does nothing.
     */
    private fun showShareLinkDialog() {
        ShareLinkDialog(
            this,
            rewardNum,
            mRewardCurrencyType,
            binding.linTips.visibility == View.VISIBLE
        ).apply {
            mShareChannelClickCallback = { channel ->
                if (channel == ShareSuccessApi.ShareChannel.WEICHAT.value) {
                    val shareTarget = ShareChannelClickEvent.ShareTarget.WECHAT
                    val shareTypeStyle = ShareChannelClickEvent.ShareTypeStyle.LINK
                    reportShareClick(shareTarget, shareTypeStyle)
                    // The link thumbnail is a capture of imgCover, not the poster; scene 0 here
                    // and 1 for MOMENTS mirror the poster path, and the outcome again arrives in
                    // onRegisterEvent.
                    mShareHelper.shareLinkToWeChat(
                        this@SharePosterActivity,
                        detail.share_url ?: "",
                        detail.title,
                        detail.desc,
                        captureView(
                            binding.imgCover
                        ),
                        0,
                        "${shareSource},${detail.feedsId},${shareTypeStyle.value},${this@SharePosterActivity.javaClass.simpleName}",
                    )
                } else if (channel == ShareSuccessApi.ShareChannel.MOMENTS.value) {
                    val shareTarget = ShareChannelClickEvent.ShareTarget.MOMENTS
                    val shareTypeStyle = ShareChannelClickEvent.ShareTypeStyle.LINK
                    reportShareClick(shareTarget, shareTypeStyle)
                    mShareHelper.shareLinkToWeChat(
                        this@SharePosterActivity,
                        detail.share_url ?: "",
                        detail.title,
                        detail.desc,
                        captureView(
                            binding.imgCover
                        ),
                        1,
                        "${shareSource},${detail.feedsId},${shareTypeStyle.value},${this@SharePosterActivity.javaClass.simpleName}",
                    )
                } else if (channel == ShareSuccessApi.ShareChannel.QQ.value) {
                    reportShareClick(ShareChannelClickEvent.ShareTarget.QQ,ShareChannelClickEvent.ShareTypeStyle.LINK)
                    // QQ link sharing passes detail.img as the image and reports its own finish
                    // with the LINK style.
                    mShareHelper.shareLinkToQq(this@SharePosterActivity,detail.share_url ?: "",detail.title,detail.desc,detail.img) { status, msg ->
                        var shareStatus = status
                        if (status == 1) {
                            showLoadDialog("", true)
                            mSharePosterActivityViewModel.submitShareSuccess(
                                this@SharePosterActivity,
                                ShareSuccessApi.ShareChannel.QQ.value,
                                shareSource,
                                detail.feedsId!!,
                                chapterId
                            )
                        } else {
                            if (msg.isNotEmpty()) {
                                ToastHelper.show(msg)
                            }
                            shareStatus =
                                if (status == 3) status else 2
                        }
                        reportShareFinish(
                            ShareChannelClickEvent.ShareTarget.QQ,
                            ShareChannelClickEvent.ShareTypeStyle.LINK.value,
                            shareStatus
                        )
                    }
                }
            }
        }.showPopupWindow()
    }
    /**
     * Requests only WRITE_EXTERNAL_STORAGE and answers through hasPermission on every path: true
     * only when all requested permissions were granted, false otherwise.
     */
    private fun requestStoragePermission(hasPermission: (Boolean) -> Unit) {
        val permissions: MutableList<String> = ArrayList()
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        var req = XXPermissions.with(this)
        permissions.forEach { perm ->
            req = req.permission(perm)
        }
        req.request(object : OnPermissionCallback {
            override fun onGranted(granted: MutableList<String>, all: Boolean) {
                // all is false when some but not every requested permission was granted; the
                // caller then receives false after the toast.
                if (!all) {
                    ToastHelper.show(resources.getString(R.string.storage_msg))
                    hasPermission.invoke(false)
                    return
                }
                hasPermission.invoke(true)
            }

            override fun onDenied(denied: MutableList<String>, never: Boolean) {
                // never means the user chose not to be asked again, so the settings screen opens
                // instead of showing the toast.
                if (never) {
                    XXPermissions.startPermissionActivity(this@SharePosterActivity, denied)
                } else ToastHelper.show(resources.getString(R.string.storage_msg))
                hasPermission.invoke(false)
            }

        })
    }
    /**
     * Order matters here: view model first, then the source-specific setup, then the share helper,
     * the bound views and the listeners, and last the two observers.
     */
    override fun initView() {
        // Created first because the READ_LAST_CHAPTER branch below calls fetchRewardShare on it.
        mSharePosterActivityViewModel = ViewModelProvider(this).get(SharePosterActivityViewModel::class.java);
        EventBus.getDefault().register(this)
        binding.ivBack.setOnClickListener(::onBackClick)
        // COMMON shows only save among the extra buttons and takes the reward from cached user
        // info; READ_LAST_CHAPTER shows the other channels and fetches the reward. For any other
        // source neither branch runs, and the reward stays unset until rewardShareData emits.
        if (shareSource == ShareSuccessApi.ShareSource.COMMON.value) {
            binding.tvSave.visibility = View.VISIBLE
            binding.tvTips.visibility = View.GONE
            binding.tvSmallRed.visibility = View.GONE
            binding.tvWeibo.visibility = View.GONE
            binding.tvShareLink.visibility = View.GONE
            rewardNum = UserManager.userInfo().daily_first_share_reward_num
            mRewardCurrencyType = UserManager.userInfo().daily_first_share_reward_currency_type
            // Example: rewardNum 5 with the reward not yet claimed today shows the tip with 5 and
            // the matching icon; rewardNum 0 or a reward already claimed hides it.
            if (!detail.has_got_daily_first_share_reward_today && rewardNum > 0) {
                binding.linTips.visibility = View.VISIBLE
                // STONE picks the diamond icon; any other currency type gets the gold coin icon.
                if (mRewardCurrencyType == PurchaseApi.CostType.STONE.value) {
                    binding.tvNum.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.mipmap.playlet_diamond_2x,
                        0
                    )
                } else {
                    binding.tvNum.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.mipmap.playlet_gold_coin_2x,
                        0
                    )
                }
                binding.tvNum.text = "$rewardNum"
            } else {
                binding.linTips.visibility = View.GONE
            }
            reportWindowExposure()
        } else if (shareSource == ShareSuccessApi.ShareSource.READ_LAST_CHAPTER.value) {
            binding.tvSave.visibility = View.GONE
            binding.tvTips.visibility = View.VISIBLE
            binding.tvSmallRed.visibility = View.VISIBLE
            binding.tvWeibo.visibility = View.VISIBLE
            binding.tvShareLink.visibility = View.VISIBLE
            mSharePosterActivityViewModel.fetchRewardShare(this, detail.feedsId!!, chapterId)
        }
        // Uses a blurred copy of the cover as the full-screen background.
        Glide.with(this).load(detail.img)
            .transform(BlurTransformation(25, 20))
            .into(binding.imgBg)
        // The helper must exist before bindClickListeners runs and before any onActivityResult
        // arrives.
        mShareHelper = ShareHelper()
        mShareHelper.attach(this)
        mShareHelper.register(this)
        bindDetailViews()
        bindClickListeners()

        //订阅奖励
        mSharePosterActivityViewModel.rewardShareData.observe(this) {
            // Defaults are set first, so a null result leaves rewardNum 0 and GOLD with the tip
            // hidden; the exposure is reported either way.
            rewardNum = 0
            mRewardCurrencyType = PurchaseApi.CostType.GOLD.value
            it?.run {
                rewardNum = this.num
                mRewardCurrencyType = currency_type
                // Only a positive num shows the tip; STONE picks the diamond icon, anything else
                // the coin icon.
                if (this.num > 0) {
                    binding.linTips.visibility = View.VISIBLE
                    if (currency_type == PurchaseApi.CostType.STONE.value) {
                        binding.tvNum.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.mipmap.playlet_diamond_2x,
                            0
                        )
                    } else {
                        binding.tvNum.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.mipmap.playlet_gold_coin_2x,
                            0
                        )
                    }
                    binding.tvNum.text = "$num"
                } else {
                    binding.linTips.visibility = View.GONE
                }
            } ?: kotlin.run {
                binding.linTips.visibility = View.GONE
            }
            reportWindowExposure()
        }
        // Dismisses the loading dialog shown before submitShareSuccess. For COMMON the bean is
        // marked as rewarded today, and for a positive num a toast names the amount and currency,
        // e.g. num 10 with STONE uses find_bottom_text_11.
        mSharePosterActivityViewModel.shareSuccessData.observe(this) {
            dismissLoadDialog()
            it?.run {
                if (shareSource == ShareSuccessApi.ShareSource.COMMON.value) {
                    detail.has_got_daily_first_share_reward_today = true
                    binding.linTips.visibility = View.GONE
                }
                if (this.num > 0) {
                    val currencyType =
                        if (this.currency_type == PurchaseApi.CostType.STONE.value) resources.getString(
                            R.string.find_bottom_text_11
                        ) else resources.getString(R.string.find_bottom_text_7)
                    ToastHelper.show(
                        resources.getString(
                            R.string.share_success_msg,
                            this.num,
                            currencyType
                        )
                    )
                }
                // A non-null result always hides the tip, whatever the source or amount.
                binding.linTips.visibility = View.GONE
            }
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from the share channels come back as activity results, and the helper needs them
        // to finish its work.
        mShareHelper.handleResult(this, requestCode, resultCode, data)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Removes the subscription made in initView so EventBus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Both builders write the keys that the lazy properties read; buildIntent leaves out the three
     * chapter extras.
     */
    companion object FACTORY {
        fun buildIntent(
            context: Context,
            interactiveFictionDetailBean: InteractiveFictionDetailBean,
            shareSource: ShareSuccessApi.ShareSource,
        ): Intent {
            val intent = Intent(context, SharePosterActivity::class.java);
            intent.putExtra("exra.interactivefiction.detail", interactiveFictionDetailBean);
            intent.putExtra("exra.interactivefiction.share.source", shareSource.value);
            return intent
        }

        fun buildIntentWithChapter(
            context: Context,
            interactiveFictionDetailBean: InteractiveFictionDetailBean,
            shareSource: ShareSuccessApi.ShareSource,
            chapterId: Int, chapterName: String, chapterOrderNo: Int
        ): Intent {
            val intent = Intent(context, SharePosterActivity::class.java);
            intent.putExtra("exra.interactivefiction.detail", interactiveFictionDetailBean);
            intent.putExtra("exra.interactivefiction.share.source", shareSource.value);
            intent.putExtra("exra.interactivefiction.share.chapterid", chapterId);
            intent.putExtra("exra.interactivefiction.share.chaptername", chapterName);
            intent.putExtra("exra.interactivefiction.share.chapter.orderno", chapterOrderNo);
            return intent
        }
    }
    /**
     * Ignores events whose activityName differs from this class's simple name. The finish is
     * reported for every matching event, mapping WEICHAT to WECHAT and any other channel to
     * MOMENTS; the reward is submitted only when the event's feedsId equals this detail's and
     * status is 1.
     */
    @Subscribe
    fun onRegisterEvent(shareInWeiChatFinshEvent: ShareInWeiChatFinshEvent) {
        if (shareInWeiChatFinshEvent.activityName != SharePosterActivity::class.java.simpleName) return
        reportShareFinish(
            if (shareInWeiChatFinshEvent.shareChannel == ShareSuccessApi.ShareChannel.WEICHAT.value) ShareChannelClickEvent.ShareTarget.WECHAT else ShareChannelClickEvent.ShareTarget.MOMENTS,
            shareInWeiChatFinshEvent.shareTypeStyle,
            shareInWeiChatFinshEvent.status
        )

        val feedsId = shareInWeiChatFinshEvent.feedsId
        if (detail.feedsId == null) return
        if (feedsId != detail.feedsId || shareInWeiChatFinshEvent.status != 1) {
            return
        }
        // Uses the channel and source carried by the event, not this activity's shareSource,
        // together with the local chapterId.
        showLoadDialog("", true)
        mSharePosterActivityViewModel.submitShareSuccess(
            this, shareInWeiChatFinshEvent.shareChannel,
            shareInWeiChatFinshEvent.shareSource, shareInWeiChatFinshEvent.feedsId, chapterId
        )

    }
}
