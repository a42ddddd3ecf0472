/*
 * Shows a popup with a caller-supplied title, description and confirm label, and runs sureAction
 * when the confirm text is tapped. The three strings are fixed at construction and copied into the
 * views when onViewCreated binds the layout, while onCreateShowAnimation and onCreateDismissAnimation return default show and dismiss animations.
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
        setContentView(R.layout.dialog_common_simple)
        setOutSideDismiss(true)
    }

    override fun onViewCreated(contentView: View) {
        mDialogCommonSimpleBinding = DialogCommonSimpleBinding.bind(contentView)
        mDialogCommonSimpleBinding.tvTitle.text = mTitle
        mDialogCommonSimpleBinding.tvDesc.text = mDesc
        mDialogCommonSimpleBinding.tvSure.text = mSureMsg
        // The caller's action runs before dismiss(), and a null sureAction is skipped while dismiss() still
        // runs.
        mDialogCommonSimpleBinding.tvSure.setOnClickListener {
            sureAction?.invoke()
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
