/*
 * Shows a popup with a caller-supplied title, description and confirm label, and runs sureAction
 * when the confirm text is tapped. The three strings are fixed at construction and copied into the
 * views when L binds the layout, while u and y return default show and dismiss animations.
 */
package com.belratro.xcommunity.ui.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.DialogCommonSimpleBinding
import razerdp.basepopup.BasePopupWindow

class CommonSimpleDialog(
    context: Context,
    val mTitle: String,
    val mDesc: String,
    val mSureMsg: String
): BasePopupWindow(context) {
    lateinit var mDialogCommonSimpleBinding: DialogCommonSimpleBinding
    var sureAction: (() -> Unit)? = null

    init {
        S(R.layout.dialog_common_simple)
        W(true)
    }

    override fun L(contentView: View) {
        mDialogCommonSimpleBinding = DialogCommonSimpleBinding.bind(contentView)
        mDialogCommonSimpleBinding.tvTitle.text = mTitle
        mDialogCommonSimpleBinding.tvDesc.text = mDesc
        mDialogCommonSimpleBinding.tvSure.text = mSureMsg
        // The caller's action runs before e(), and a null sureAction is skipped while e() still
        // runs.
        mDialogCommonSimpleBinding.tvSure.setOnClickListener {
            sureAction?.invoke()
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
