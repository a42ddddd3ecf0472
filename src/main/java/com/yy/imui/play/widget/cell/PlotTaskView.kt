/*
 * Shows a plot-task chat cell: onCreateView inflates the layout and, inside ChatPlayActivity,
 * attaches its blur view to the chat root. onBindView then parses content as a JSON
 * AICreateReceiveMessage and shows its task objective after a white label.
 */
package com.yy.imui.play.widget.cell

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.alibaba.fastjson.JSON
import com.ixvozo.server.message.receive.AICreateReceiveMessage
import com.yy.imui.R
import com.yy.imui.chat.widget.cell.interfaces.ChatCell
import com.yy.imui.databinding.CellPlotTaskBinding
import com.yy.imui.message.bean.LMessage
import com.yy.imui.play.ChatPlayActivity
import com.yy.imui.play.PlayUtils
import com.yy.comm.utils.SpanTextBuilder
import com.yy.comm.utils.AppUtils
import com.yy.imui.play.PlayConst

class PlotTaskView : ChatCell {
    lateinit var binding: CellPlotTaskBinding

    lateinit var mContext: Context

    override fun onCreateView(context: Context, parentView: ViewGroup): View {
        mContext = context
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cell_plot_task, parentView, false)
        val activity = AppUtils.asFragmentActivity(mContext)
        if (activity is ChatPlayActivity) {
            val chatRootView = activity.findViewById<ViewGroup>(R.id.chat_root_view)!!
            PlayUtils.setupBlurView(chatRootView, binding.blurView, mContext)
        }
        return binding.root
    }

    override fun getDisplayType() = PlayConst.DisplayType.Task

    override fun hasAvatar() = false


    override fun onBindView(position: Int, content: String, message: LMessage) {
        // Only the task objective is read from the parsed message; its other fields are not used
        // by this cell.
        val aiCreateReceiveMessage = JSON.parseObject(content, AICreateReceiveMessage::class.java)

        // setColor recolors the label by matching its exact text, so it must stay identical to the
        // prefix in the template.
        binding.textAim.setText(
            SpanTextBuilder.from("任务目标：${aiCreateReceiveMessage.getTaskObjective()}")
                .setColor("任务目标：", AppUtils.getColor(R.color.white))
                .build()
        )

    }

}
