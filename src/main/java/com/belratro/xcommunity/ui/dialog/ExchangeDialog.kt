/*
 * Lets the user pick how many stones to exchange, shows the resulting amount at exchangeRate per
 * stone, and passes the chosen count to mExchangeCallback. L binds the layout, sets up the
 * rewarded-ad view, and wires the buttons and the text watcher. The entry starts at 1, and the
 * buttons can reset it to 1 or set it to stoneBalance.
 */
package com.belratro.xcommunity.ui.dialog

import ads.AdManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.belratro.xcommunity.common.R
import com.belratro.xcommunity.common.databinding.DialogExchangeBinding
import com.belratro.xcommunity.net.bean.AdConfigBean
import razerdp.basepopup.BasePopupWindow
import app.ui.layout.ToastHelper

/**
 * @desc 兑换
 */
class ExchangeDialog(
    val mActivity: AppCompatActivity,
    val stoneBalance: Int,
    private val exchangeRate: Int,
    val mExchangeCallback: (Int) -> Unit
): BasePopupWindow(mActivity) {
    private lateinit var mDialogExchangeBinding: DialogExchangeBinding

    init {
        setContentView(R.layout.dialog_exchange)
        setOutSideDismiss(false)
        // 遮罩颜色
        setBackgroundColor(mActivity.resources.getColor(R.color.black_30))
    }

    override fun onViewCreated(contentView: View) {
        mDialogExchangeBinding = DialogExchangeBinding.bind(contentView)

        mDialogExchangeBinding.etNum.setText("1")
        // With a rate of 10, the starting entry of 1 shows 10.
        mDialogExchangeBinding.tvGlodNum.text = "${exchangeRate.times(1)}"

        // 广告
        mDialogExchangeBinding.rewardedvideoV.loadAds(mActivity, AdConfigBean.AdLocation.SHOP_EXCHANGE,
            object : AdManager.AdCallback {
                override fun onShowFailed(nonCache: Boolean, error: String?) {
                }
                override fun onRewardFailed(nonCache: Boolean, error: String?) {
                }
                override fun onRewarded(success: Boolean) {
                    // Only a granted reward closes the popup, and the other two callbacks do
                    // nothing.
                    if (success) {
                        dismiss()
                    }
                }
            })

        mDialogExchangeBinding.tvCancel.setOnClickListener {
            dismiss()
        }
        mDialogExchangeBinding.tvSure.setOnClickListener {
            // an empty or non-numeric entry is ignored
            val number = mDialogExchangeBinding.etNum.text.toString().toIntOrNull()
                ?: return@setOnClickListener
            // Counts below 1 are ignored silently, while a count above stoneBalance, such as 8
            // with a balance of 5, shows the insufficient-balance toast and keeps the popup open.
            if (number < 1) {
                return@setOnClickListener
            } else if (number > stoneBalance) {
                ToastHelper.show(mActivity.resources.getString(R.string.insufficient_stone_balance_common))
                return@setOnClickListener
            }

            // e() runs before the callback receives the validated count.
            dismiss()
            mExchangeCallback.invoke(number)
        }
        mDialogExchangeBinding.imgLeast.setOnClickListener {
            mDialogExchangeBinding.etNum.setText("1")
        }
        mDialogExchangeBinding.imgMost.setOnClickListener {
            // Setting the text here also fires the text watcher, so the shown total follows: a
            // balance of 5 at rate 10 shows 50.
            mDialogExchangeBinding.etNum.setText("${stoneBalance}")
        }
        mDialogExchangeBinding.etNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An emptied field leaves the previous total on screen.
                if (s?.isNotEmpty() == true) {
                    val number = s.toString().toIntOrNull() ?: return
                    mDialogExchangeBinding.tvGlodNum.text = "${number * exchangeRate}"
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

}
