/*
 * Shows a tip chat cell with content verbatim: onCreateView inflates the layout, registers the
 * text view's lifecycle observer with the hosting activity and, inside ChatPlayActivity, attaches
 * the blur view to the chat root. onBindView resets the text view, sets the text and chooses its
 * alignment once layout completes. It follows the same bind flow as PlotTextView but without
 * parsing.
 */
package com.yy.imui.play.widget.cell

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import com.yy.imui.R
import com.yy.imui.chat.widget.cell.interfaces.ChatCell
import com.yy.imui.databinding.CellTipTextBinding
import com.yy.imui.message.bean.LMessage
import com.yy.imui.play.ChatPlayActivity
import com.yy.imui.play.PlayUtils
import com.yy.comm.utils.AppUtils
import com.yy.imui.play.PlayConst

class TipTextView : ChatCell {
    lateinit var binding: CellTipTextBinding

    lateinit var mContext: Context

    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onCreateView(context: Context, parentView: ViewGroup): View {
        mContext = context
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cell_tip_text, parentView, false)
        AppUtils.asFragmentActivity(context)?.lifecycle?.addObserver(binding.text.getLifecycleObserver())
        val activity = AppUtils.asFragmentActivity(mContext)
        if (activity is ChatPlayActivity) {
            val chatRootView = activity.findViewById<ViewGroup>(R.id.chat_root_view)!!
            PlayUtils.setupBlurView(chatRootView, binding.blurView, mContext)
        }
        return binding.root
    }

    override fun getDisplayType() = PlayConst.DisplayType.TipText

    override fun hasAvatar() = false

    override fun onBindView(position: Int, content: String, message: LMessage) {
        binding.text.reset()
        binding.text.setText(content)
        // Start-align text wider than the view, center it otherwise
        layoutListener?.let { binding.text.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.text.viewTreeObserver.removeOnGlobalLayoutListener(this)
                layoutListener = null
                val paint = binding.text.paint
                // The paint's size is taken from the view before measuring, so the measured width
                // matches the rendered text.
                paint.textSize = binding.text.textSize
                if (paint.measureText(content) > binding.text.width) {
                    binding.text.gravity = Gravity.START
                } else {
                    binding.text.gravity = Gravity.CENTER
                }
            }
        }
        layoutListener = listener
        binding.text.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }
}
