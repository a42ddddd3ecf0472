/*
 * Routes game notice events for the activity's current room. Code 1 appends messages, 1001 sends a
 * JSON string to GameServer, 1000 decides what follows a dialogue text message, and 1002 scrolls
 * to the last message after a 50 ms delay. Events for other rooms and other codes are ignored.
 */
package app.chat3

import android.view.View
import androidx.lifecycle.Observer
import event.ChatNoticeEvent
import com.ixvozo.server.common.NodeType
import com.ixvozo.server.message.receive.DialogueTextMessage
import com.ixvozo.server.message.send.JsonMessage
import com.ixvozo.server.system.GameServer
import com.yy.imui.play.ChatPlayActivity

class GameEventObserver<T>(private val chatActivity: ChatPlayActivity) : Observer<ChatNoticeEvent> {

    override fun onChanged(event: ChatNoticeEvent) {
        if (chatActivity.roomId == event.roomId) {
            val obj = event.obj
            when (event.code) {
                1 -> chatActivity.appendMessages(obj)
                1001 -> {
                    val jsonMessage = JsonMessage()
                    jsonMessage.setJsonContent(obj as String)
                    GameServer.sendMessage(jsonMessage, EmptyResponseHandler.INSTANCE)
                }
                1000 -> {
                    val message = obj as? DialogueTextMessage
                    // The last message of an AI dialogue node opens the send bar, and a message
                    // that isn't the last in its section advances at once. Otherwise, including a
                    // null or non-DialogueTextMessage payload, the continue button appears.
                    if (message != null && message.currentNodeType == NodeType.AIDialogue && message.isNodeLastMessage) {
                        chatActivity.showSendBar()
                    } else if (message != null && ! message.isSectionLastMessage) {
                        chatActivity.goNextMessage(0)
                    } else {
                        chatActivity.binding.btnContinue.visibility = View.VISIBLE
                    }
                }
                1002 -> {
                    chatActivity.binding.chatList.postDelayed(
                        ScrollToLastRunnable(chatActivity),
                        50
                    )
                }
            }
        }
    }
}
