/*
 * Shows a daily-login reward popup for one OperationalActivitiesBean.Activities entry, and shows a
 * toast naming the amount once the OnDismissListener reports onDismiss. onViewCreated binds the layout, picks the
 * currency icon, writes the amount and registers that listener through setOnDismissListener, while onCreateShowAnimation and onCreateDismissAnimation supply
 * default animations.
 */
package com.belratro.xcommunity.ui.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.DialogDailyLoginRewardBinding
import com.belratro.xcommunity.net.api.PurchaseApi
import com.belratro.xcommunity.net.bean.OperationalActivitiesBean
import razerdp.basepopup.BasePopupWindow
import app.ui.layout.ToastHelper

class DailyLoginRewardDialog(
    context: Context,
    private val activities: OperationalActivitiesBean.Activities
): BasePopupWindow(context) {
    lateinit var mDialogLoginRewardBinding: DialogDailyLoginRewardBinding

    init {
        setContentView(R.layout.dialog_daily_login_reward)
        setOutSideDismiss(false)
    }

    override fun onViewCreated(contentView: View) {
        mDialogLoginRewardBinding = DialogDailyLoginRewardBinding.bind(contentView)
        mDialogLoginRewardBinding.imgGet.setOnClickListener {
            dismiss()
        }
        // Only the GOLD and STONE currency types change the icon, and any other value leaves the
        // layout's default image.
        if (PurchaseApi.CostType.GOLD.value == activities.currency_type) {
            mDialogLoginRewardBinding.imgCurrency.setImageResource(R.mipmap.gold_coins)
        } else if (PurchaseApi.CostType.STONE.value == activities.currency_type) {
            mDialogLoginRewardBinding.imgCurrency.setImageResource(R.mipmap.stone_glod)
        }
        // A cost of 5 shows as "X5".
        mDialogLoginRewardBinding.tvNum.text = "X"+activities.cost
        setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                // Any type other than GOLD uses the stone label here, so a cost of 5 in gold
                // formats as "5" followed by the gold string, and otherwise as "5" followed by the
                // stone string.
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
