/*
 * Shows a centered dialog with a labelled plot text over a blurred, tinted backdrop. The text
 * arrives through the constructor and is saved to the instance-state bundle under "content".
 * onCreate reads it back, so it survives fragment recreation. onCreateView wraps the base view in
 * a BlurView, and blur setup against the chat screen happens only when the host is
 * ChatPlayActivity.
 */
package com.yy.imui.play.widget

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.gyf.immersionbar.ImmersionBar
import com.yy.comm.base.dialog.CenterDialogFragment
import com.yy.imui.R
import com.yy.imui.databinding.DialogPlotBinding
import com.yy.imui.play.ChatPlayActivity
import com.yy.imui.play.PlayUtils

import eightbitlab.com.blurview.BlurView

import com.yy.comm.utils.AppUtils
import com.yy.comm.utils.SpanTextBuilder

class PlotDialog : CenterDialogFragment {

    var content: String = ""

    /**
     * Fragments are re-created through the no-arg constructor, which starts with empty content
     * until onCreate restores it.
     */
    constructor() : this("")

    constructor(content: String) {
        this.content = content
    }

    override fun initData() {
        super.initData()

        val param = DataBindingUtil.bind<DialogPlotBinding>(rootView)
        // If the root view can't be bound, the text is left unset.
        param ?: return

        // The leading spaces sit before the label inside the built text.
        val span = SpanTextBuilder.from("     剧情介绍：${content}")
            .setColor("剧情介绍：", AppUtils.getColor(R.color.white))
            .build()
        param.text.text = span
    }

    override fun initImmersionBar() {
        ImmersionBar
            .with(this)
            .fitsSystemWindows(false)
            .keyboardEnable(false)
            .init()
    }

    override fun getHorizontalMargin(): Int {
        // Horizontal margins are 16dp in portrait and 220dp in landscape, which narrows the dialog
        // on wide screens.
        return if (AppUtils.isPortrait(context)) {
            AppUtils.dpToPxWithContext(context, 16f)
        } else {
            AppUtils.dpToPxWithContext(context, 220f)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the saved text, replacing the empty value left by the no-arg constructor.
        if (savedInstanceState != null) {
            content = savedInstanceState.getString("content", "")
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        val blurView = BlurView(requireContext())
        blurView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        blurView.background = ColorDrawable(android.graphics.Color.TRANSPARENT)
        blurView.setOverlayColor(android.graphics.Color.parseColor("#78000000"))
        blurView.addView(rootView)
        val activity = AppUtils.asFragmentActivity(context)
        // Under any other activity, the BlurView is returned without blur setup and shows only its
        // overlay color.
        if (activity is ChatPlayActivity) {
            val decorView = activity.findViewById<ViewGroup>(R.id.chat_root_view)!!
            PlayUtils.setupBlurView(decorView, blurView, requireContext())
        }
        return blurView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The key must match the one read in onCreate.
        outState.putString("content", content)
        super.onSaveInstanceState(outState)
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_plot
    }

}
