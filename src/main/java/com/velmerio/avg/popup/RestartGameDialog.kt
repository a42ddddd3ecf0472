/*
 * Tells the player that another account has logged in and that the game must start again for it.
 * The only way out is the confirm button, which closes the popup and runs the callback (the game
 * screen closes and asks the main process to restart the work).
 */
package com.velmerio.avg.popup

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow

import com.belratro.xcommunity.common.databinding.DialogChangeAccountBinding

class RestartGameDialog(activity: Activity) : PopupWindow(
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.MATCH_PARENT
) {
    private val mBinding = DialogChangeAccountBinding.inflate(LayoutInflater.from(activity))

    private var mOnConfirm: (() -> Unit)? = null

    init {
        contentView = mBinding.root
        isFocusable = true
        // Not closable by a tap outside or by back: the old session can't go on.
        isOutsideTouchable = false
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mBinding.tvOk.setOnClickListener {
            super.dismiss()
            mOnConfirm?.invoke()
        }
    }

    // Back reaches a focusable popup as dismiss(); only the confirm button closes it.
    override fun dismiss() {
    }

    fun setOnConfirm(onConfirm: () -> Unit) {
        mOnConfirm = onConfirm
    }
}
