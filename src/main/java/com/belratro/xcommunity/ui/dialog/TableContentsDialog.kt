/*
 * Presents a fiction's table of contents: a rounded cover image, the title and update info above a
 * list of boards, with a close button and outside-tap dismissal. The list's height is bounded by
 * limits derived from the screen size. Selecting an item is handed to the listener given at
 * construction through TableContentsAdapter. The adapter is attached only when the bean has a
 * board list.
 */
package com.belratro.xcommunity.ui.dialog

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.DialogTableContentsBinding
import com.belratro.xcommunity.net.bean.InteractiveFictionDetailBean
import com.belratro.xcommunity.ui.adapter.TableContentsAdapter

import dimen.CornerRadiusFactory

import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

import razerdp.basepopup.BasePopupWindow

import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import util.ScreenUtils

class TableContentsDialog(context: Context, val interactiveFictionDetailBean: InteractiveFictionDetailBean, var mItemSelectListener: (board: InteractiveFictionDetailBean.Board, index: Int) -> Unit
) :
    BasePopupWindow(context) {

    lateinit var mDialogTableContentsBinding: DialogTableContentsBinding

    init {
        setContentView(R.layout.dialog_table_contents)
        setOutSideDismiss(true)
    }

    private fun onCloseClick() {
        dismiss()
    }

    override fun onViewCreated(contentView: View) {
        mDialogTableContentsBinding = DialogTableContentsBinding.bind(contentView)
        mDialogTableContentsBinding.imgClose.setOnClickListener {
            onCloseClick()
        }

        Glide.with(mDialogTableContentsBinding.imgCover).load(interactiveFictionDetailBean.landscape_cover_img)
            .transform(RoundedCorners(CornerRadiusFactory.create(4f))).into(mDialogTableContentsBinding.imgCover)
        mDialogTableContentsBinding.tvTitle.text = interactiveFictionDetailBean.title
        mDialogTableContentsBinding.tvUpdateInfo.text = interactiveFictionDetailBean.update_info

        val params = mDialogTableContentsBinding.recyclerView.layoutParams as ConstraintLayout.LayoutParams
        // The maximum is the second entry of ScreenUtils.getScreenSize() less 250dp in pixels. For
        // example, with that entry at 2400 and density 3, 250dp is 750px, so the list can grow to
        // at most 1650px.
        val maxHeight = ScreenUtils.getScreenSize()[1] - TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 250F,
            Resources.getSystem().displayMetrics).toInt()
        params.matchConstraintMaxHeight = maxHeight

        // The floor is 340dp, which is 1020px at density 3. Both bounds convert dp with the system
        // display metrics rather than with this popup's context.
        val miniHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 340F,
            Resources.getSystem().displayMetrics)
        params.matchConstraintMinHeight = miniHeight.toInt()

        val list = interactiveFictionDetailBean.boards
        // With a null board list, neither a layout manager nor an adapter is set, so no rows are
        // shown.
        if (list != null) {
            mDialogTableContentsBinding.recyclerView.layoutManager = LinearLayoutManager(context)
            mDialogTableContentsBinding.recyclerView.adapter = TableContentsAdapter(list).apply {
                // The listener is passed through unchanged, so the caller's lambda receives the
                // selected board and its index.
                mItemSelectListener = this@TableContentsDialog.mItemSelectListener
            }
        }

    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig()).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig()).toDismiss()
    }

}
