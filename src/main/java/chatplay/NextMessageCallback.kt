package chatplay

import com.ixvozo.server.message.receive.BaseReceiveMessage
import com.ixvozo.server.system.GameServer
import com.yy.comm.utils.ToastUtils2
import com.yy.imui.play.ChatPlayActivity

/**
 * Answer of GameServer.goNextMessage, which may come off the UI thread: the next message is shown
 * on the UI thread; a failure shows the server's message.
 */
class NextMessageCallback(private val activity: ChatPlayActivity, private val extra: Any?) :
    (GameServer.GameServerResponse<BaseReceiveMessage>) -> Unit {

    override fun invoke(response: GameServer.GameServerResponse<BaseReceiveMessage>) {
        val message = response.data
        activity.runOnUiThread {
            if (message != null) {
                activity.handleReceiveMessage(message, true)
            } else if (response.errorCode != 0) {
                ToastUtils2.showToast(response.errorMsg)
            }
        }
    }
}
