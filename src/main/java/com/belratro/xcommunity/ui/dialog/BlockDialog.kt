/*
 * Shows a confirmation popup naming the user to be blocked, and hands the block decision to
 * whoever set blockAction. onViewCreated binds the layout, fills in the title and gives the three buttons
 * their listeners, while onCreateShowAnimation and onCreateDismissAnimation supply the show and dismiss animations built from a default
 * ScaleConfig.
 */
package com.belratro.xcommunity.ui.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.DialogBlockBinding
import razerdp.basepopup.BasePopupWindow

class BlockDialog(
    context: Context,
    val userName: String
): BasePopupWindow(context) {
    lateinit var mDialogBlockBinding: DialogBlockBinding

    /**
     * Optional: if it is left null, tapping block still runs dismiss() but nothing else happens.
     */
    var blockAction: (() -> Unit)? = null

    init {
        setContentView(R.layout.dialog_block)
        setOutSideDismiss(true)
    }

    override fun onViewCreated(contentView: View) {
        mDialogBlockBinding = DialogBlockBinding.bind(contentView)
        mDialogBlockBinding.tvTitle.text = context.resources.getString(R.string.msg_wanna_block_me, userName)

        mDialogBlockBinding.imgClose.setOnClickListener {
            dismiss()
        }
        mDialogBlockBinding.tvBlock.setOnClickListener {
            blockAction?.invoke()
            dismiss()
        }
        mDialogBlockBinding.tvCancel.setOnClickListener {
            dismiss()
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
