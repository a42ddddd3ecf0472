/*
 * Offers channels for sharing a link and reports the chosen one through a callback that the caller
 * assigns. Each channel button dismisses the popup and passes that channel's value from
 * ShareSuccessApi.ShareChannel to the callback, while cancel only dismisses. When enabled, a tip
 * shows the reward amount with an icon chosen from the reward type.
 */
package com.belratro.xcommunity.ui.dialog

import android.view.View
import android.view.animation.Animation

import androidx.appcompat.app.AppCompatActivity

import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.DialogShareLinkBinding
import com.belratro.xcommunity.net.api.PurchaseApi
import com.belratro.xcommunity.net.api.ShareSuccessApi

import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

import razerdp.basepopup.BasePopupWindow

/**
 * 将链接分享到微信、朋友圈或QQ
 */
class ShareLinkDialog(val mActivity: AppCompatActivity, val rewardNum: Int, val rewardType: String,
                      val showTips: Boolean) :
    BasePopupWindow(mActivity) {

    lateinit var mDialogShareLinkBinding: DialogShareLinkBinding
    /**
     * Must be assigned before any channel button is tapped. It is lateinit and never set in this
     * class, so a tap while it is unset throws.
     */
    lateinit var mShareChannelClickCallback: (String) -> Unit

    init {
        setContentView(R.layout.dialog_share_link)
        setOutSideDismiss(true)
    }

    override fun onViewCreated(contentView: View) {
        mDialogShareLinkBinding = DialogShareLinkBinding.bind(contentView)

        // 是否显示分享奖励tips
        if (showTips && rewardNum > 0) {
            mDialogShareLinkBinding.linTips.visibility = View.VISIBLE
            // Only the STONE cost type puts the coins icon after the number. Any other string,
            // including unrecognised ones, falls back to the crystal icon.
            if (rewardType == PurchaseApi.CostType.STONE.value){
                mDialogShareLinkBinding.tvNum.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.coins_icon, 0)
            }else{
                mDialogShareLinkBinding.tvNum.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.crystal_icon, 0)
            }
            mDialogShareLinkBinding.tvNum.text = rewardNum.toString()
        } else {
            mDialogShareLinkBinding.linTips.visibility = View.GONE
        }


        // Dismiss is requested before the callback, so the popup closes whatever the caller then
        // does with the chosen channel.
        mDialogShareLinkBinding.tvWeixin.setOnClickListener {
            dismiss()
            mShareChannelClickCallback.invoke(ShareSuccessApi.ShareChannel.WEICHAT.value)
        }
        mDialogShareLinkBinding.tvFriendQ.setOnClickListener {
            dismiss()
            mShareChannelClickCallback.invoke(ShareSuccessApi.ShareChannel.MOMENTS.value)
        }
        mDialogShareLinkBinding.tvQq.setOnClickListener {
            dismiss()
            mShareChannelClickCallback.invoke(ShareSuccessApi.ShareChannel.QQ.value)
        }
        mDialogShareLinkBinding.tvCancel.setOnClickListener {
            dismiss()
        }
    }


    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig()).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig()).toDismiss()
    }
}
