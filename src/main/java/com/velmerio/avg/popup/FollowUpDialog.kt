/*
 * Asks, when the player leaves a work read past its first chapter, whether to collect (follow) it.
 * The cover of the work is shown. Sure answers true, "no" answers false; the close button only
 * closes the popup, so the player stays in the game.
 */
package com.velmerio.avg.popup

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow

import com.bumptech.glide.Glide
import com.belratro.xcommunity.common.databinding.DialogFollowUpBinding

class FollowUpDialog(activity: Activity, imgUrl: String) : PopupWindow(
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.MATCH_PARENT
) {
    private val mBinding = DialogFollowUpBinding.inflate(LayoutInflater.from(activity))

    private var mOnResult: ((Boolean) -> Unit)? = null

    init {
        contentView = mBinding.root
        isFocusable = true
        isOutsideTouchable = false
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        Glide.with(activity).load(imgUrl).into(mBinding.imgCover)
        mBinding.imgClose.setOnClickListener {
            dismiss()
        }
        mBinding.tvSure.setOnClickListener {
            dismiss()
            mOnResult?.invoke(true)
        }
        mBinding.tvFalse.setOnClickListener {
            dismiss()
            mOnResult?.invoke(false)
        }
    }

    fun setOnResult(onResult: (Boolean) -> Unit) {
        mOnResult = onResult
    }
}
