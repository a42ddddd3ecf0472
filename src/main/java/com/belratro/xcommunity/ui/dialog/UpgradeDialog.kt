/*
 * Shows upgrade tips with cancel and confirm buttons, and a tap outside does not close it. Confirm
 * runs the action given at construction and then dismisses, while cancel only dismisses.
 */
package com.belratro.xcommunity.ui.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation

import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.DialogUpgradeBinding

import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

import razerdp.basepopup.BasePopupWindow

class UpgradeDialog(context: Context, val mTips: String, val mSureAction: () -> Unit) : BasePopupWindow(context) {

    lateinit var mDialogUpgradeBinding: DialogUpgradeBinding

    init {
        setContentView(R.layout.dialog_upgrade)
        // Outside taps are ignored, so the user has to choose cancel or confirm to close the
        // popup.
        setOutSideDismiss(false)
    }

    private fun onCancelClick() {
        dismiss()
    }

    /**
     * The action runs before dismiss is requested, which is the reverse of the order that
     * RestartReadDialog uses for its confirm.
     */
    private fun onSureClick() {
        mSureAction.invoke()
        dismiss()
    }

    override fun onViewCreated(contentView: View) {
        mDialogUpgradeBinding = DialogUpgradeBinding.bind(contentView)
        mDialogUpgradeBinding.tvCancel.setOnClickListener {
            onCancelClick()
        }

        mDialogUpgradeBinding.tv1.text = mTips
        mDialogUpgradeBinding.tvSure.setOnClickListener {
            onSureClick()
        }

    }


    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig()).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig()).toDismiss()
    }
}
