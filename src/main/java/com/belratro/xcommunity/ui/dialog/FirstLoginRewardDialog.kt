/*
 * Shows a first-login reward popup for one OperationalActivitiesBean.Activities entry, then shows
 * a toast with the granted amount when the listener passed to setOnDismissListener reports onDismiss. onViewCreated binds the
 * layout, chooses the currency icon, writes the amount and registers the listener, while onCreateShowAnimation and onCreateDismissAnimation
 * return default show and dismiss animations.
 */
package com.belratro.xcommunity.ui.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.DialogFirstLoginRewardBinding
import com.belratro.xcommunity.net.api.PurchaseApi
import com.belratro.xcommunity.net.bean.OperationalActivitiesBean
import razerdp.basepopup.BasePopupWindow
import app.ui.layout.ToastHelper

class FirstLoginRewardDialog(
    context: Context,
    val activities: OperationalActivitiesBean.Activities
): BasePopupWindow(context) {
    lateinit var mDialogFirstLoginRewardBinding: DialogFirstLoginRewardBinding

    init {
        setContentView(R.layout.dialog_first_login_reward)
        setOutSideDismiss(false)
    }

    override fun onViewCreated(contentView: View) {
        mDialogFirstLoginRewardBinding = DialogFirstLoginRewardBinding.bind(contentView)
        mDialogFirstLoginRewardBinding.imgGet.setOnClickListener {
            dismiss()
        }
        // Only the GOLD and STONE currency types swap the icon, and other values keep whatever the
        // layout sets.
        if (PurchaseApi.CostType.GOLD.value == activities.currency_type) {
            mDialogFirstLoginRewardBinding.imgCurrency.setImageResource(R.mipmap.gold_coins)
        } else if (PurchaseApi.CostType.STONE.value == activities.currency_type) {
            mDialogFirstLoginRewardBinding.imgCurrency.setImageResource(R.mipmap.stone_glod)
        }
        // For a cost of 20 the label reads "X20".
        mDialogFirstLoginRewardBinding.tvNum.text = "X"+activities.cost
        setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                // Every type other than GOLD falls to the stone string, so a cost of 20 formats
                // into gain_channel_num as "20" plus the gold or the stone label.
                val str = if (activities.currency_type == PurchaseApi.CostType.GOLD.value) {
                    context.resources.getString(R.string.gold)
                } else {
                    context.resources.getString(R.string.stone)
                }
                ToastHelper.show(context.resources.getString(R.string.gain_channel_num,activities.cost.toString()+str))
            }
        })
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig())
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig())
            .toDismiss()
    }
}
