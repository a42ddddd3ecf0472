/*
 * Shows a confirmation popup naming the user to be blocked, and hands the block decision to
 * whoever set blockAction. L binds the layout, fills in the title and gives the three buttons
 * their listeners, while u and y supply the show and dismiss animations built from a default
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
     * Optional: if it is left null, tapping block still runs e() but nothing else happens.
     */
    var blockAction: (() -> Unit)? = null

    init {
        S(R.layout.dialog_block)
        W(true)
    }

    override fun L(contentView: View) {
        mDialogBlockBinding = DialogBlockBinding.bind(contentView)
        mDialogBlockBinding.tvTitle.text = context.resources.getString(R.string.msg_wanna_block_me, userName)

        mDialogBlockBinding.imgClose.setOnClickListener {
            e()
        }
        mDialogBlockBinding.tvBlock.setOnClickListener {
            blockAction?.invoke()
            e()
        }
        mDialogBlockBinding.tvCancel.setOnClickListener {
            e()
        }
    }

    override fun u(): Animation {
        return AnimationHelper.create()
            .withConfig(ScaleConfig())
            .buildShow()
    }

    override fun y(): Animation {
        return AnimationHelper.create()
            .withConfig(ScaleConfig())
            .buildDismiss()
    }
}
