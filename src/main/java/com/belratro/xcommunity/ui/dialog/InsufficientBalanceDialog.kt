/*
 * Shows an insufficient-balance popup with close, cancel and confirm controls, where only confirm
 * runs the caller's mSureAction. L binds the layout and wires the three listeners, while u and y
 * supply default show and dismiss animations.
 */
package com.belratro.xcommunity.ui.dialog

import android.content.Context
import android.view.View
import com.belratro.xcommunity.R
import android.view.animation.Animation
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig
import com.belratro.xcommunity.databinding.DialogInsufficienBalanceBinding
import razerdp.basepopup.BasePopupWindow

/**
 * @desc 余额不足弹窗
 */
class InsufficientBalanceDialog(context: Context) : BasePopupWindow(context) {
    lateinit var mDialogInsufficienBalanceBinding: DialogInsufficienBalanceBinding

    init {
        setContentView(R.layout.dialog_insufficien_balance)
    }

    /**
     * Must be assigned before confirm is tapped, since that handler invokes it without an
     * isInitialized check.
     */
    lateinit var mSureAction: () -> Unit

    override fun onViewCreated(contentView: View) {
        mDialogInsufficienBalanceBinding = DialogInsufficienBalanceBinding.bind(contentView)
        mDialogInsufficienBalanceBinding.imgClose.setOnClickListener {
            dismiss()
        }
        mDialogInsufficienBalanceBinding.tvCancel.setOnClickListener {
            dismiss()
        }
        mDialogInsufficienBalanceBinding.tvSure.setOnClickListener {
            // e() runs first, then mSureAction.
            dismiss()
            mSureAction.invoke()
        }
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
