/*
 * Applies one server game message to the chat-play screen; MessageListener posts it to the UI
 * thread. The message's subtype is checked first: a background image is loaded, a variable change
 * goes to checkVariables, and background music plays through the shared audio player. A message
 * with type "AINodeEnd" shows the task-done prompt, and all other messages are ignored.
 */
package com.yy.imui.play

import app.codes.AppUtils as GameUtils
import com.ixvozo.server.message.receive.BackgroundImageReceiveMessage
import com.ixvozo.server.message.receive.BackgroundMusicReceiveMessage
import com.ixvozo.server.message.receive.BaseReceiveMessage
import com.ixvozo.server.message.receive.ModifyVariableMessage
import com.yy.comm.utils.AppUtils
import com.yy.imui.R
import org.belrovo.libeasyemoji.emojicon.EmojiconEditText

class MessageDispatcher(
    private val listener: MessageListener,
    private val message: BaseReceiveMessage
) : Runnable {
    override fun run() {
        val activity = listener.activity
        if (message is BackgroundImageReceiveMessage) {
            val url = message.backgroundImageUrl
            activity.loadChatBackground(url)
        } else if (message is ModifyVariableMessage) {
            activity.checkVariables(message.variableList)
        } else if (message is BackgroundMusicReceiveMessage) {
            val musicUrl = message.backgroundMusicUrl
            val player = GameUtils.audioPlayer
            // When no audio player exists, the music message is dropped silently.
            if (player != null) {
                player.play(musicUrl, 0, true)
            }
        } else if (message.type == "AINodeEnd") {
            activity.showTaskDone("任务完成，点击进行下一章节")
            val editText = activity.binding.layoutSendMsg.sendEdt
            // The soft keyboard is hidden only when it is open, so the prompt is not covered.
            if (AppUtils.isSoftInputActive(editText)) {
                AppUtils.hideSoftInput(activity.binding.layoutSendMsg.sendEdt)
            }
        }
    }
}
