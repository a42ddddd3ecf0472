/*
 * Asks the user to confirm restarting, offering close, cancel and confirm controls on a dark
 * background, and a tap outside also closes it. Only the confirm control runs the callback given
 * at construction. Close and cancel simply dismiss without calling it.
 */
package com.belratro.xcommunity.ui.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation

import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.DialogRestartReadBinding

import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

import razerdp.basepopup.BasePopupWindow

class RestartReadDialog(context: Context, val mSureCallBack: ()->Unit) : BasePopupWindow(context) {

    lateinit var mDialogRestartReadBinding: DialogRestartReadBinding

    init {
        setContentView(R.layout.dialog_restart_read)
        setOutSideDismiss(true)
        setBackgroundColor(context.resources.getColor(R.color.color_FF333333))
    }

    private fun onCloseClick(){
        dismiss()
    }

    private fun onCancelClick(){
        dismiss()
    }

    /**
     * Dismiss is requested before the callback runs, and this is the only path that invokes
     * mSureCallBack.
     */
    private fun onSureClick(){
        dismiss()
        mSureCallBack.invoke()
    }

    /**
     * The binding is created here because the content view only exists once this hook is called.
     * Each of the three controls is then wired to its handler.
     */
    override fun onViewCreated(contentView: View) {
        mDialogRestartReadBinding = DialogRestartReadBinding.bind(contentView)
        mDialogRestartReadBinding.imgClose.setOnClickListener {
            onCloseClick()
        }

        mDialogRestartReadBinding.tvCancel.setOnClickListener {
            onCancelClick()
        }

        mDialogRestartReadBinding.tvSure.setOnClickListener {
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
