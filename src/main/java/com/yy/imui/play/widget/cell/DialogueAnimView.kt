/*
 * Renders a dialogue text message in a chat cell, either typing it out character by character or
 * setting it all at once. When typing finishes, it clears the message's reserveId1 flag, saves the
 * message, and one second later posts a ChatNoticeEvent with code 1000. While the text view grows
 * taller it posts code 1002 so listeners can refresh. onCreateView must run before onBindView,
 * because binding and mContext are lateinit and set there.
 */
package com.yy.imui.play.widget.cell

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.alibaba.fastjson.JSON
import com.ixvozo.server.message.receive.DialogueTextMessage
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yy.imui.R
import com.yy.imui.chat.widget.cell.interfaces.ChatCell
import com.yy.imui.databinding.CellDialogueTextBinding
import com.yy.imui.message.bean.LMessage
import event.ChatNoticeEvent
import database.DatabaseManager
import com.yy.imui.play.widget.cell.MainThreadHandler
import com.yy.comm.utils.AppUtils
import com.yy.comm.utils.ThreadUtils
import com.yy.imui.play.PlayConst

class DialogueAnimView : ChatCell {

    lateinit var binding: CellDialogueTextBinding
    /**
     * Bottom edge from the previous layout pass; 0 means no pass has been seen yet, so the first
     * layout never posts an event.
     */
    var curBottom = 0
    /** The layout listener of the current bind; each bind replaces it. */
    private var layoutListener: View.OnLayoutChangeListener? = null
    lateinit var mContext: Context
    override fun getDisplayType(): Int {
        return PlayConst.DisplayType.DialogueAnim
    }

    override fun hasAvatar(): Boolean {
        return true
    }

    override fun onCreateView(context: Context, parentView: ViewGroup): View {
        mContext = context
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.cell_dialogue_text,
            parentView,
            false
        )

        // Ties the text view's lifecycle observer to the hosting component activity; it is skipped
        // when no such activity resolves.
        val compatActivity = AppUtils.asFragmentActivity(context)
        //绑定生命周期管理器
        compatActivity?.lifecycle?.addObserver(binding.text.getLifecycleObserver())

        return binding.root
    }

    override fun onBindView(position: Int, content: String, message: LMessage) {
        val dialogueMessage = JSON.parseObject(content, DialogueTextMessage::class.java)
        MainThreadHandler.setupText(message.isOut, binding.text)
        // A reserveId1 of 1 marks text still to be typed; any other value shows the full text at
        // once, as on a rebind after typing completed.
        if (message.reserveId1 == 1L) {
            binding.text.setTypedText(dialogueMessage.content.toString())
        } else {
            binding.text.setText(dialogueMessage.content.toString())
        }
        binding.text.setOnCharacterTypedListener { index ->

            if (dialogueMessage.content.length == index + 1) {
                // The flag is reset and persisted before the delayed event, so a later bind shows
                // the text directly instead of typing it again.
                message.reserveId1 = 0L
                //本地更新文字生成状态
                DatabaseManager.getInstance().dao.updateMessage(message)

                ThreadUtils.getInstance().postDelayed({
                    //本地更新ui
                    LiveEventBus
                        .get(ChatNoticeEvent::class.java)
                        .post(
                            ChatNoticeEvent(
                                message.roomId,
                                1000,
                                dialogueMessage
                            )
                        )

                }, 1000)
            }
        }
        // Posts only when the bottom grows past a nonzero previous value: 120 to 160 posts 1002,
        // while 0 to 120 or 160 to 140 do not. A rebind replaces the cell's last listener.
        binding.text.removeOnLayoutChangeListener(layoutListener)
        layoutListener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (curBottom > 0 && curBottom < bottom) {
                //通知ui刷新
                LiveEventBus
                    .get(ChatNoticeEvent::class.java)
                    .post(
                        ChatNoticeEvent(
                            message.roomId,
                            1002
                        )
                    )
            }
            curBottom = bottom

        }
        binding.text.addOnLayoutChangeListener(layoutListener)

    }
}
