package chatplay

import com.ixvozo.server.system.GameServer
import com.yy.comm.utils.ToastUtils2
import com.yy.imui.play.ChatPlayActivity

/**
 * Answer to ending the current node early ("task done, go to the next chapter"): once the server
 * accepted it, the story moves on to the next message; otherwise its message is shown.
 */
class ForcedEndCallback(private val activity: ChatPlayActivity) :
    (GameServer.GameServerResponse<Boolean>) -> Unit {

    override fun invoke(response: GameServer.GameServerResponse<Boolean>) {
        activity.runOnUiThread {
            if (response.errorCode == 0 && response.data != false) {
                activity.goNextMessage()
            } else {
                ToastUtils2.showToast(response.errorMsg)
            }
        }
    }
}
