/*
 * Shows a plot-introduction chat cell: onCreateView inflates the layout and, inside
 * ChatPlayActivity, links its blur view to the chat root. onBindView sets the labeled text, clamps
 * it to four lines with an expand button when it is longer, and makes the blurred area open the
 * full text in PlotDialog. onCreateView must run first, as it sets both lateinit fields.
 */
package com.yy.imui.play.widget.cell

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import com.yy.imui.R
import com.yy.imui.chat.widget.cell.interfaces.ChatCell
import com.yy.imui.databinding.CellPlotInfoBinding
import com.yy.imui.message.bean.LMessage
import com.yy.imui.play.ChatPlayActivity
import com.yy.imui.play.PlayUtils
import com.yy.imui.play.widget.PlotDialog
import com.yy.comm.utils.SpanTextBuilder
import app.base3.ViewUtils
import com.yy.comm.utils.AppUtils
import com.yy.imui.play.PlayConst

open class PlotIntroView : ChatCell {
    lateinit var binding: CellPlotInfoBinding

    lateinit var mContext: Context

    override fun onCreateView(context: Context, parentView: ViewGroup): View {
        mContext = context
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cell_plot_info, parentView, false)
        val activity = AppUtils.asFragmentActivity(mContext)
        if (activity is ChatPlayActivity) {
            val chatRootView = activity.findViewById<ViewGroup>(R.id.chat_root_view)!!
            PlayUtils.setupBlurView(chatRootView, binding.blurView, mContext)
        }
        return binding.root
    }

    override fun getDisplayType() = PlayConst.DisplayType.PlotIntro

    override fun hasAvatar() = false


    override fun onBindView(position: Int, content: String, message: LMessage) {

        val text = "    剧情介绍：${content}"
        binding.text.setText(
            SpanTextBuilder.from(text)
                .setColor("剧情介绍：", AppUtils.getColor(R.color.white))
                .build()
        )
        // Collapse long intros to four lines and show the expand button once the line count is known
        binding.text.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            // Fires before the next draw, once lineCount reflects the laid-out text; returning
            // false cancels that frame so it redraws with the new maxLines.
            override fun onPreDraw(): Boolean {

                if (binding.text.lineCount > 4) {
                    binding.text.maxLines = 4
                    binding.btnExpand.visibility = View.VISIBLE
                } else {
                    // 9999 effectively lifts the limit, so a cell clamped on an earlier bind shows
                    // all its lines again.
                    binding.text.maxLines = 9999
                    binding.btnExpand.visibility = View.GONE
                }
                binding.text.getViewTreeObserver().removeOnPreDrawListener(this)

                return false
            }

        })
        // Applies the same rule at once with the current lineCount; the listener above repeats it
        // after layout.
        if (binding.text.lineCount > 4) {
            binding.text.maxLines = 4
            binding.btnExpand.visibility = View.VISIBLE
        } else {
            binding.text.maxLines = 9999
            binding.btnExpand.visibility = View.GONE
        }

        // Opens the dialog with content without the label, and does nothing when the context has
        // no activity.
        ViewUtils.setDebouncedClickListener(binding.blurView) {
            AppUtils.asFragmentActivity(mContext)?.apply {
                val dialog = PlotDialog(content)
                dialog.show(supportFragmentManager, "PlotDialog")
            }
        }
    }

}
