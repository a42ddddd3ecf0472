/*
 * Stone top-up sheet of the game screen: shows the player's stone and gold balances, the stone
 * products with the pay channels (WeChat Pay or Alipay, as on the top-up page), the rate at which
 * stones exchange into gold, and a rewarded-video offer. Guests are asked to log in (in the main
 * process) before paying. Exchanging stones is left to the game screen through setOnExchange;
 * update shows a changed user while the sheet is open.
 */
package com.velmerio.avg.popup

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.appcompat.app.AppCompatActivity

import com.belratro.xcommunity.common.R
import com.belratro.xcommunity.common.databinding.DialogTopup2Binding
import com.belratro.xcommunity.net.bean.AdConfigBean
import com.belratro.xcommunity.net.bean.StoneProductBean
import com.belratro.xcommunity.net.bean.User
import com.belratro.xcommunity.zhifubao.ZhiFuBaoActivity

import wxpay.WxPayManager

class TopUpDialog(
    private val activity: AppCompatActivity,
    private var user: User,
    private val goldsPerStone: Int
) : PopupWindow(
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
) {
    private val mBinding = DialogTopup2Binding.inflate(LayoutInflater.from(activity))

    private var mOnExchange: (() -> Unit)? = null
    private var mOnLogin: (() -> Unit)? = null

    init {
        contentView = mBinding.root
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        mBinding.tvTips.text = activity.resources.getString(R.string.game_topup_exchange_tips, "$goldsPerStone")
        mBinding.conTips.setOnClickListener {
            dismiss()
            mOnExchange?.invoke()
        }
        mBinding.tvToLogin.setOnClickListener {
            dismiss()
            mOnLogin?.invoke()
        }
        mBinding.vTopup.setMToPayClickListener { product, isWxPay ->
            toPay(product, isWxPay)
        }
        mBinding.vTopup.requestStoneList(activity)
        mBinding.rewardedvideoV.loadAds(activity, AdConfigBean.AdLocation.SHOP_EXCHANGE)
        showUser()
    }

    fun setOnExchange(onExchange: () -> Unit) {
        mOnExchange = onExchange
    }

    fun setOnLogin(onLogin: () -> Unit) {
        mOnLogin = onLogin
    }

    fun update(user: User) {
        this.user = user
        showUser()
    }

    private fun isGuest(): Boolean {
        return user.is_guest != false
    }

    private fun showUser() {
        mBinding.tvGemBalance.text = "${user.stone_balance}"
        mBinding.tvGoldBalance.text = "${user.gold_balance}"
        mBinding.tvToLogin.visibility = if (isGuest()) View.VISIBLE else View.GONE
    }

    /** Same channels as the top-up page; a guest goes to log in first. */
    private fun toPay(product: StoneProductBean, isWxPay: Boolean) {
        if (isGuest()) {
            dismiss()
            mOnLogin?.invoke()
            return
        }
        if (isWxPay) {
            WxPayManager(activity).requestPay(activity, product)
        } else {
            val intent = Intent(activity, ZhiFuBaoActivity::class.java)
            intent.putExtra("exra.pay.productbean", product)
            activity.startActivity(intent)
        }
    }
}
