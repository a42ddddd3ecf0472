/*
 * Shows a popup whose text view displays the description passed in, and which closes when the user
 * taps outside it. The layout is set at construction, the binding is created once the view exists,
 * and showing and dismissing both use the same default animation.
 */
package com.belratro.xcommunity.ui.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation

import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.DialogPermissionExpBinding

import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

import razerdp.basepopup.BasePopupWindow

class PermissionExpDialog(context: Context, val desc: String) : BasePopupWindow(context) {

    /**
     * Assigned in onViewCreated; because it is lateinit, reading it before then throws.
     */
    lateinit var mDialogPermissionExpBinding: DialogPermissionExpBinding

    init {
        setContentView(R.layout.dialog_permission_exp)
        setOutSideDismiss(true)
    }

    override fun onViewCreated(contentView: View) {
        mDialogPermissionExpBinding = DialogPermissionExpBinding.bind(contentView)
        mDialogPermissionExpBinding.tvDesc.text = desc
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig()).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig()).toDismiss()
    }
}
