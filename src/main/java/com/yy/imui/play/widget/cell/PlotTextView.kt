/*
 * Shows a narration-style chat cell whose text depends on message.reserve1: GameEnd, Narration and
 * PlotIntro payloads are parsed as JSON and one text field is taken from each, while any other
 * value shows content as is. onCreateView inflates the layout, registers the text view's lifecycle
 * observer with the hosting activity and, inside ChatPlayActivity, attaches the blur view.
 * onBindView then resets the text view, sets the text and picks its alignment after layout.
 */
package com.yy.imui.play.widget.cell

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import com.alibaba.fastjson.JSON
import com.ixvozo.server.message.receive.GameEndMessage
import com.ixvozo.server.message.receive.NarrationReceiveMessage
import com.ixvozo.server.message.receive.PlotIntroReceiveMessage
import com.yy.imui.R
import com.yy.imui.chat.widget.cell.interfaces.ChatCell
import com.yy.imui.databinding.CellPlotTextBinding
import com.yy.imui.message.bean.LMessage
import com.yy.imui.play.ChatPlayActivity
import com.yy.imui.play.PlayUtils
import com.yy.comm.utils.AppUtils
import com.yy.imui.play.PlayConst

class PlotTextView : ChatCell {
    lateinit var binding: CellPlotTextBinding

    lateinit var mContext: Context

    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onCreateView(context: Context, parentView: ViewGroup): View {
        mContext = context
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cell_plot_text, parentView, false)
        AppUtils.asFragmentActivity(context)?.lifecycle?.addObserver(binding.text.getLifecycleObserver())
        val activity = AppUtils.asFragmentActivity(mContext)
        if (activity is ChatPlayActivity) {
            val chatRootView = activity.findViewById<ViewGroup>(R.id.chat_root_view)!!
            PlayUtils.setupBlurView(chatRootView, binding.blurView, mContext)
        }
        return binding.root
    }

    override fun getDisplayType() = PlayConst.DisplayType.PlotText

    override fun hasAvatar() = false


    override fun onBindView(position: Int, content: String, message: LMessage) {
        // Starts as the raw content, so unrecognized reserve1 values fall through unchanged.
        var myContent: String? = content
        if(message.reserve1=="GameEnd"){
            val gameEndMessage = JSON.parseObject(content, GameEndMessage::class.java)
            myContent = gameEndMessage.getDescribe()
        }else if(message.reserve1=="Narration"){
            val narrationReceiveMessage = JSON.parseObject(content, NarrationReceiveMessage::class.java)
            myContent = narrationReceiveMessage.getContent()
        }else if(message.reserve1=="PlotIntro"){
            val plotIntroReceiveMessage = JSON.parseObject(content, PlotIntroReceiveMessage::class.java)
            myContent = plotIntroReceiveMessage.getContent()
        }
        binding.text.reset()
        // An absent parsed field is shown as empty text.
        val shownText = myContent ?: ""
        binding.text.setText(shownText)
        // Start-align text wider than the view, center it otherwise
        layoutListener?.let { binding.text.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.text.viewTreeObserver.removeOnGlobalLayoutListener(this)
                layoutListener = null
                val paint = binding.text.paint
                paint.textSize = binding.text.textSize
                // measureText gives the width of the whole string on one line; for example, 500px of
                // text in a 300px-wide view gets START, while 200px gets CENTER.
                if (paint.measureText(shownText) > binding.text.width) {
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
