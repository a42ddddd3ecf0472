/*
 * Shows a two-item menu popup whose entries run the mMsdFriendAction and mComplaintAction
 * callbacks that the caller assigns. onViewCreated binds the layout and wires both entries, while onCreateShowAnimation and onCreateDismissAnimation
 * supply default show and dismiss animations.
 */
package com.belratro.xcommunity.ui.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.DialogDetailMore2Binding
import razerdp.basepopup.BasePopupWindow

class DetailMoreDialog2(
    context: Context,
    var type: Int
): BasePopupWindow(context) {
    lateinit var mDialogDetailMore2Binding: DialogDetailMore2Binding

    /**
     * Both callbacks are lateinit and may never be assigned, so the click handlers check
     * isInitialized and skip an unset one instead of throwing.
     */
    lateinit var mMsdFriendAction: () -> Unit
    lateinit var mComplaintAction: () -> Unit

    init {
        setContentView(R.layout.dialog_detail_more_2)
        setOutSideDismiss(true)
    }

    override fun onViewCreated(contentView: View) {
        mDialogDetailMore2Binding = DialogDetailMore2Binding.bind(contentView)

        mDialogDetailMore2Binding.tvMsdFriend.setOnClickListener {
            // In both handlers dismiss() is called before the callback.
            dismiss()
            if (::mMsdFriendAction.isInitialized) {
                mMsdFriendAction.invoke()
            }
        }
        mDialogDetailMore2Binding.tvComplaint.setOnClickListener {
            dismiss()
            if (::mComplaintAction.isInitialized) {
                mComplaintAction.invoke()
            }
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
