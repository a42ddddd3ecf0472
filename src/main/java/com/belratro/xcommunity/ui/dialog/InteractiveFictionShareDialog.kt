/*
 * Shows a share panel for one interactive fiction work. When the content view is bound, it builds
 * a preview card from detailBean, shows or hides the daily first-share reward tip, reports a
 * window exposure and wires each button to its handler. XHS and Weibo first ask for storage
 * permission, then draw the card into a bitmap and pass it to shareHelper. QQ, WeChat and moments
 * pass share_url, title and desc instead. Each channel reports a click event before acting and,
 * where shareHelper returns a status, a finish event afterwards. The reward fields are filled in L
 * and reused by every report, so L must run before any handler.
 */
package com.belratro.xcommunity.ui.dialog

import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.bumptech.glide.Glide
import com.velmerio.avg.R
import com.belratro.xcommunity.databinding.DialogShareBinding
import com.belratro.xcommunity.net.api.PurchaseApi
import com.belratro.xcommunity.net.api.ShareSuccessApi
import com.belratro.xcommunity.net.bean.CustomData
import com.belratro.xcommunity.net.bean.InteractiveFictionDetailBean
import com.belratro.xcommunity.report.bean.ShareChannelClickEvent
import com.belratro.xcommunity.report.bean.ShareChannelFinshEvent
import com.belratro.xcommunity.report.bean.ShareEvent
import com.belratro.xcommunity.report.bean.ShareWinowExposureEvent
import com.belratro.xcommunity.ui.BaseActivity
import com.belratro.xcommunity.ui.home.ComplaintActivity
import com.belratro.xcommunity.ui.home.SharePosterActivity
import analytics.AnalyticsTracker
import razerdp.util.animation.ScaleConfig
import razerdp.util.animation.AnimationHelper
import razerdp.basepopup.BasePopupWindow
import common.ShareHelper
import app.ui.layout.ToastHelper
import user.UserManager

/**
 * 互动小说分享弹窗
 */
class InteractiveFictionShareDialog(
    val activity: AppCompatActivity,
    private val detailBean: InteractiveFictionDetailBean,
    private val source: Int
) : BasePopupWindow(activity) {

    /**
     * Bound to the inflated content view in L; every other member that touches the layout depends
     * on it being set first.
     */
    lateinit var binding: DialogShareBinding
    /**
     * Card inflated by initShareView; XHS and Weibo share a bitmap drawn from it, so it must be
     * laid out with a nonzero size by then.
     */
    private lateinit var shareView: View
    /**
     * Cover view of the card; WeChat and moments send a bitmap of it as the thumbnail.
     */
    private lateinit var coverImage: ImageView
    private lateinit var shareHelper: ShareHelper

    /**
     * Stays 0 when the reward was already taken today, so exposure, click and finish reports then
     * carry 0.
     */
    private var rewardNum = 0
    private lateinit var rewardCurrencyType: String
    /**
     * Optional hook set by the owner; handlers check isInitialized first, and only XHS, Weibo and
     * QQ call it, passing their ShareChannel value.
     */
    lateinit var shareSuccessCallback: (platform: String) -> Unit

    init {
        setContentView(R.layout.dialog_share)
        setOutSideDismiss(true)
    }

    override fun onViewCreated(contentView: View) {
        // The binding must exist before initShareView, which adds the card into binding.linP.
        binding = DialogShareBinding.bind(contentView)
        shareHelper = ShareHelper()
        // shareHelper is both attached to and initialized with the same activity before any
        // channel handler can use it.
        shareHelper.attach(activity)
        shareHelper.register(activity)

        initShareView()

        // Read whether or not the tip is shown, so the lateinit field is always set before the
        // exposure report and any click report read it.
        rewardCurrencyType = UserManager.userInfo().daily_first_share_reward_currency_type
        // The tip and the reward number are shown only if the work says the daily first-share
        // reward is not yet taken today.
        if (detailBean.has_got_daily_first_share_reward_today) {
            binding.linTips.visibility = View.GONE
        } else {
            binding.linTips.visibility = View.VISIBLE
            // The icon to the right of the number follows the currency: STONE gets one mipmap, and
            // any other value gets the other.
            if (rewardCurrencyType == PurchaseApi.CostType.STONE.value) {
                binding.tvNum.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.mipmap.dialog_purchase_shiyueshi,
                    0
                )
            } else {
                binding.tvNum.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.mipmap.dialog_purchase_tianyuanshi,
                    0
                )
            }
            rewardNum = UserManager.userInfo().daily_first_share_reward_num
            binding.tvNum.text = rewardNum.toString()
        }

        // feedsId is dereferenced with !!, so a detailBean without feedsId throws here; the click
        // and finish reports share this precondition.
        AnalyticsTracker.trackWindowExposure(
            ShareWinowExposureEvent(
                detailBean.feed_sub_type,
                detailBean.feedsId!!,
                detailBean.title,
                ShareWinowExposureEvent.WindowType.GRID.value,
                detailBean.project_id,
                rewardNum,
                rewardCurrencyType,
                ShareChannelClickEvent.Source.WORK_DETAIL.value
            )
        )

        // Each button routes to one handler, and each handler reports its own channel click before
        // doing anything else.
        binding.tvSmallRed.setOnClickListener { onXhsClick(it) }
        binding.tvWeibo.setOnClickListener { onWeiboClick(it) }
        binding.tvWeixin.setOnClickListener { onWechatClick(it) }
        binding.tvFriendQ.setOnClickListener { onMomentsClick(it) }
        binding.tvQq.setOnClickListener { onQqClick(it) }
        binding.tvMakePoster.setOnClickListener { onPosterClick(it) }
        binding.tvMsdFriend.setOnClickListener { onImClick(it) }
        binding.tvComplaint.setOnClickListener { onComplaintClick(it) }
        binding.tvCancel.setOnClickListener { onCancelClick(it) }
    }

    /**
     * Fills the preview card from detailBean and appends it to binding.linP, which makes it both
     * the visible preview and the source for the XHS and Weibo bitmaps.
     */
    private fun initShareView() {
        // Inflated against binding.root without attaching, so the card gets layout params from
        // that root but is only added to linP at the end.
        shareView = LayoutInflater.from(activity).inflate(
            R.layout.layout_share_topic, binding.root, false
        )

        coverImage = shareView.findViewById(R.id.iv_cover)
        val tvTitle = shareView.findViewById<TextView>(R.id.tv_title)
        val tvNickname = shareView.findViewById<TextView>(R.id.tv_author)
        val linTag = shareView.findViewById<LinearLayout>(R.id.lin_tag)
        val tvScore = shareView.findViewById<TextView>(R.id.tv_score)
        val tvIntro = shareView.findViewById<TextView>(R.id.tv_intro)

        Glide.with(coverImage).load(detailBean.img).into(coverImage)
        tvTitle.text = detailBean.title
        tvNickname.text =
            if (detailBean.author.nickname.isNullOrEmpty()) activity.resources.getString(2131820935) else detailBean.author.nickname
        tvScore.text =
            activity.resources.getString(R.string.string_share_interactive_fiction_score_x, detailBean.score)

        // Cleared first so that the type label is always the first child, followed by one label
        // per tag.
        linTag.removeAllViews()
        val tvType = TextView(activity)
        // Padding is in raw pixels, while textSize is in sp, the default unit of
        // TextView.setTextSize.
        tvType.setPadding(10, 5, 10, 5)
        tvType.textSize = 11f
        tvType.text = detailBean.feed_sub_type_name
        tvType.setTextColor(activity.resources.getColor(2131034505))
        tvType.setBackgroundResource(R.drawable.bg_swi_a_bule_0)
        linTag.addView(tvType)
        // addView gives the child default LinearLayout params, so this cast holds. The 5dp end
        // margin is converted with system metrics, for example 15px at a density of 3.
        var tvTypeLayoutParams = tvType.layoutParams as LinearLayout.LayoutParams
        tvTypeLayoutParams.marginEnd =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).toInt()

        // A null tags list adds nothing, leaving only the type label; the tvTypeLayoutParams
        // variable is reused for each tag's own params.
        detailBean.tags?.forEachIndexed { i, tag ->
            val tvTag = TextView(activity)
            tvTag.setPadding(10, 5, 10, 5)
            tvTag.textSize = 11f
            tvTag.text = tag
            tvTag.setTextColor(activity.resources.getColor(2131034505))
            tvTag.setBackgroundResource(R.drawable.bg_swi_a_bule_0)
            linTag.addView(tvTag)
            tvTypeLayoutParams = tvTag.layoutParams as LinearLayout.LayoutParams
            tvTypeLayoutParams.marginEnd =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).toInt()
        }

        tvIntro.text = detailBean.desc

        binding.linP.addView(shareView)
    }

    /**
     * Poster share to XHS. Without permission it reports result 2. With permission it shows a
     * loading dialog, shares the card bitmap and ends the loading dialog in the callback.
     */
    private fun onXhsClick(view: View) {
        reportShareChannelClick(
            ShareChannelClickEvent.ShareTarget.XHS,
            ShareChannelClickEvent.ShareTypeStyle.POSTER_NO_ENCODE
        )
        requestStoragePermission { granted ->
            if (granted) {
                (activity as BaseActivity<*>).showLoadDialog("", true)
                // The activity must be a BaseActivity, because the casts around this call throw
                // otherwise. The bitmap is drawn only after permission is granted.
                shareHelper.shareToXhs(activity, captureViewBitmap(shareView)) { shareStatus, shareDomain ->
                    (activity as BaseActivity<*>).dismissLoadDialog()
                    // Status 1 is success. For any other status, a nonempty message is shown as a
                    // toast, and the finish result is 3 when the status is 3 and 2 otherwise, so 5
                    // is reported as 2.
                    if (shareStatus == 1) {
                        if (::shareSuccessCallback.isInitialized) {
                            shareSuccessCallback.invoke(ShareSuccessApi.ShareChannel.XHS.value)
                        }
                        reportShareChannelFinish(
                            ShareChannelClickEvent.ShareTarget.XHS,
                            ShareChannelClickEvent.ShareTypeStyle.POSTER_NO_ENCODE,
                            1
                        )
                        // On this channel dismiss() runs only after a successful share; failures leave
                        // it uncalled.
                        dismiss()
                    } else {
                        if (shareDomain.isNotEmpty()) {
                            ToastHelper.show(shareDomain)
                        }
                        reportShareChannelFinish(
                            ShareChannelClickEvent.ShareTarget.XHS,
                            ShareChannelClickEvent.ShareTypeStyle.POSTER_NO_ENCODE,
                            if (shareStatus == 3) 3 else 2
                        )
                    }
                }
            } else {
                reportShareChannelFinish(
                    ShareChannelClickEvent.ShareTarget.XHS,
                    ShareChannelClickEvent.ShareTypeStyle.POSTER_NO_ENCODE,
                    2
                )
            }
        }
    }

    /**
     * Same flow as onXhsClick, with the WEIBO target and channel values.
     */
    private fun onWeiboClick(view: View) {
        reportShareChannelClick(
            ShareChannelClickEvent.ShareTarget.WEIBO,
            ShareChannelClickEvent.ShareTypeStyle.POSTER_NO_ENCODE
        )
        requestStoragePermission { granted ->
            if (granted) {
                (activity as BaseActivity<*>).showLoadDialog("", true)
                shareHelper.shareToWeibo(activity, captureViewBitmap(shareView)) { shareStatus, shareDomain ->
                    (activity as BaseActivity<*>).dismissLoadDialog()
                    if (shareStatus == 1) {
                        if (::shareSuccessCallback.isInitialized) {
                            shareSuccessCallback.invoke(ShareSuccessApi.ShareChannel.WEIBO.value)
                        }
                        reportShareChannelFinish(
                            ShareChannelClickEvent.ShareTarget.WEIBO,
                            ShareChannelClickEvent.ShareTypeStyle.POSTER_NO_ENCODE,
                            1
                        )
                        dismiss()
                    } else {
                        if (shareDomain.isNotEmpty()) {
                            ToastHelper.show(shareDomain)
                        }
                        reportShareChannelFinish(
                            ShareChannelClickEvent.ShareTarget.WEIBO,
                            ShareChannelClickEvent.ShareTypeStyle.POSTER_NO_ENCODE,
                            if (shareStatus == 3) 3 else 2
                        )
                    }
                }
            } else {
                reportShareChannelFinish(
                    ShareChannelClickEvent.ShareTarget.WEIBO,
                    ShareChannelClickEvent.ShareTypeStyle.POSTER_NO_ENCODE,
                    2
                )
            }
        }
    }

    /** 发送好友 */
    private fun onImClick(view: View) {
        // Reported as a LINK share, even though the share goes through the IM forward screen with a
        // CustomData built from detailBean.
        reportShareChannelClick(
            ShareChannelClickEvent.ShareTarget.IM,
            ShareChannelClickEvent.ShareTypeStyle.LINK
        )

        // dismiss() runs before the share starts here, and this channel has no result callback or finish
        // report.
        dismiss()
        val customData = CustomData().apply {
            // A missing feedsId becomes 0 here and in the share event, instead of the !! used by
            // the click report above.
            feed_id = detailBean.feedsId ?: 0
            title = detailBean.title
            desc = detailBean.desc
            feed_type_name = detailBean.feed_type_name
            feed_type = detailBean.feed_type
            feed_sub_type = detailBean.feed_sub_type
            feed_sub_type_name = detailBean.feed_sub_type_name
            // Uses the landscape cover, while the card and the QQ share use detailBean.img.
            img = detailBean.landscape_cover_img
        }

        // Tracked as a completed share right after shareTo returns, with no success status to
        // check.
        ShareHelper.shareToIm(activity, customData)

        //上报分享作品事件
        AnalyticsTracker.trackShare(
            ShareEvent(
                detailBean.feed_sub_type,
                detailBean.feedsId ?: 0,
                detailBean.title,
                ShareEvent.ReportShareType.IM.value
            )
        )
    }

    /** 制作海报 */
    private fun onPosterClick(view: View) {
        reportShareChannelClick(
            ShareChannelClickEvent.ShareTarget.POSTER,
            ShareChannelClickEvent.ShareTypeStyle.POSTER_ENCODE
        )

        dismiss()
        // Hands the work to the poster screen with the COMMON share source, after dismiss() has already
        // run.
        activity.startActivity(
            SharePosterActivity.buildIntent(activity, detailBean, ShareSuccessApi.ShareSource.COMMON)
        )
    }

    /** 分享QQ */
    private fun onQqClick(view: View) {
        reportShareChannelClick(
            ShareChannelClickEvent.ShareTarget.QQ,
            ShareChannelClickEvent.ShareTypeStyle.LINK
        )
        // A null share_url becomes an empty string. No permission or bitmap is needed, and the
        // callback follows the same status rules as the poster channels but without a loading
        // dialog.
        shareHelper.shareLinkToQq(
            activity,
            detailBean.share_url ?: "",
            detailBean.title,
            detailBean.desc,
            detailBean.img
        ) { shareStatus, shareDomain ->
            if (shareStatus == 1) {
                if (::shareSuccessCallback.isInitialized) {
                    shareSuccessCallback.invoke(ShareSuccessApi.ShareChannel.QQ.value)
                }
                reportShareChannelFinish(
                    ShareChannelClickEvent.ShareTarget.QQ,
                    ShareChannelClickEvent.ShareTypeStyle.LINK,
                    1
                )
                dismiss()
            } else {
                if (shareDomain.isNotEmpty()) {
                    ToastHelper.show(shareDomain)
                }
                val type = if (shareStatus == 3) 3 else 2
                reportShareChannelFinish(
                    ShareChannelClickEvent.ShareTarget.QQ,
                    ShareChannelClickEvent.ShareTypeStyle.LINK,
                    type
                )
            }
        }
    }

    /** 分享好友 */
    private fun onWechatClick(view: View) {
        reportShareChannelClick(
            ShareChannelClickEvent.ShareTarget.WECHAT,
            ShareChannelClickEvent.ShareTypeStyle.LINK
        )
        // dismiss() runs before the WeChat call, and no finish report or shareSuccessCallback comes from
        // this handler itself.
        dismiss()
        // The 0 here and the 1 in onMomentsClick are the only differences between the two
        // handlers. The last argument joins source, feedsId, style value and the activity class
        // name with commas.
        shareHelper.shareLinkToWeChat(
            activity,
            detailBean.share_url ?: "",
            detailBean.title,
            detailBean.desc,
            captureViewBitmap(coverImage),
            0,
            "${ShareSuccessApi.ShareSource.COMMON.value},${detailBean.feedsId},${ShareChannelClickEvent.ShareTypeStyle.LINK.value},${activity.javaClass.simpleName}"
        )
    }

    /** 分享朋友圈 */
    private fun onMomentsClick(view: View) {
        reportShareChannelClick(
            ShareChannelClickEvent.ShareTarget.MOMENTS,
            ShareChannelClickEvent.ShareTypeStyle.LINK
        )
        dismiss()
        shareHelper.shareLinkToWeChat(
            activity,
            detailBean.share_url ?: "",
            detailBean.title,
            detailBean.desc,
            captureViewBitmap(coverImage),
            1,
            "${ShareSuccessApi.ShareSource.COMMON.value},${detailBean.feedsId},${ShareChannelClickEvent.ShareTypeStyle.LINK.value},${activity.javaClass.simpleName}"
        )
    }

    /** 举报 */
    private fun onComplaintClick(view: View) {
        reportShareChannelClick(
            ShareChannelClickEvent.ShareTarget.COMPLAINT,
            ShareChannelClickEvent.ShareTypeStyle.LINK
        )

        // Opens the complaint screen for this feed, passing the source given to the constructor,
        // with 0 when feedsId is missing.
        dismiss()
        activity.startActivity(
            ComplaintActivity.newIntentForFeeds(activity, source, detailBean.feedsId ?: 0, true)
        )
    }

    /** 取消 */
    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * Builds a click event from the fixed work fields plus the current reward values, always
     * tagged with the WORK_DETAIL source.
     */
    private fun reportShareChannelClick(
        shareTarget: ShareChannelClickEvent.ShareTarget,
        shareTypeStyle: ShareChannelClickEvent.ShareTypeStyle
    ) {
        AnalyticsTracker.trackShareChannelClick(
            ShareChannelClickEvent(
                detailBean.feed_sub_type,
                detailBean.feedsId!!,
                detailBean.title,
                shareTarget.value,
                shareTypeStyle.value,
                detailBean.project_id,
                rewardNum,
                rewardCurrencyType,
                ShareChannelClickEvent.Source.WORK_DETAIL.value
            )
        )
    }

    /**
     * Same fields as the click report plus shareResult. Callers pass 1 on success, 3 when the
     * helper returns status 3, and 2 for other failures or a refused permission.
     */
    private fun reportShareChannelFinish(
        shareTarget: ShareChannelClickEvent.ShareTarget,
        shareTypeStyle: ShareChannelClickEvent.ShareTypeStyle,
        shareResult: Int
    ) {
        /* 1.成功，分享成功
           2.失败，分享失败 */
        AnalyticsTracker.trackShareChannelFinish(
            ShareChannelFinshEvent(
                detailBean.feed_sub_type,
                detailBean.feedsId!!,
                detailBean.title,
                shareTarget.value,
                shareTypeStyle.value,
                detailBean.project_id,
                rewardNum,
                rewardCurrencyType,
                ShareChannelClickEvent.Source.WORK_DETAIL.value,
                shareResult
            )
        )
    }

    /**
     * Calls the callback exactly once with true only when every requested permission is granted;
     * the list here holds just WRITE_EXTERNAL_STORAGE.
     */
    private fun requestStoragePermission(callback: (isGranted: Boolean) -> Unit) {
        val needPermissions = arrayListOf<String>()
        needPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE")
        var permissionRequest = XXPermissions.with(activity)
        needPermissions.forEach {
            // Each permission call returns the builder, so it is reassigned to keep the chained
            // request.
            permissionRequest = permissionRequest.permission(it)
        }
        permissionRequest.request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                // A partial grant counts as a refusal: it shows the failure toast and passes
                // false.
                if (!all) {
                    ToastHelper.show(activity.resources.getString(R.string.failed_get_permission))
                    callback.invoke(false)
                } else {
                    callback.invoke(true)
                }
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                // A permanent denial opens the settings screen instead of the toast, and both
                // denial paths still pass false.
                if (never) {
                    XXPermissions.startPermissionActivity(activity, permissions)
                } else {
                    ToastHelper.show(activity.resources.getString(R.string.failed_get_permission))
                }
                callback.invoke(false)
            }
        })
    }

    /**
     * Draws the view's current state into a new ARGB_8888 bitmap of its measured size. A view with
     * zero width or height makes createBitmap throw, so it must already be laid out.
     */
    private fun captureViewBitmap(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    override fun onCreateShowAnimation(): Animation {
        // Builds an animation from a default ScaleConfig via toShow; y does the same with
        // toDismiss.
        return AnimationHelper.asAnimation().withScale(ScaleConfig()).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig()).toDismiss()
    }

    /**
     * Passes an activity result through to shareHelper together with this dialog's activity; this
     * class reaches shareHelper's result handling only through here.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        shareHelper.handleResult(activity, requestCode, resultCode, data)
    }
}
