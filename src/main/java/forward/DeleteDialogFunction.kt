/*
 * Runs after a delete-dialog RPC reply: on error code 0 it removes the dialog from DialogManager
 * and local storage and announces the removal; any other code is passed through untouched.
 */
package forward

import app.chat2.DialogManager
import app.endpoint.NettyEndpoint
import app.message.process.RpcResponse
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yy.comm.utils.AudioFileUtils
import com.yy.imui.message.bean.LocalRPC
import event.SystemEvent
import app.chat4.IMApi
import org.telegram.net.ContactRpc
import io.reactivex.functions.Function
import app.session.AppSession

class DeleteDialogFunction(val dialogId:Long) : Function<Any, Any> {

    @Override
    override fun apply(response: Any):Any {
        val rpcResponse = response as RpcResponse<*>
        val errorCode = rpcResponse.errorCode
        if (errorCode == 0) {
            val dialogManager = DialogManager.SingletonHolder.instance
            val dialog = dialogManager.getOrCreateDialog(dialogId)
            dialogManager.removeDialog(dialog)

            if (dialog.groupFlag) {
                // Group dialogs flagged as group contacts also have the contact removed on the
                // server and in the local database.
                val detail = dialogManager.getDetail(dialogId) as LocalRPC.LGroupChatDialogDetail
                if (detail.groupContactFlag) {
                    val req = ContactRpc.DeleteGroupContactReq.newBuilder()
                    req.setGroupId(dialogId)
                    NettyEndpoint.getInstance().send(req.build())
                    IMApi.getInstance().db.deleteGroupContact(dialogId)
                }
            }

            IMApi.getInstance().db.deleteMessagesByDialog(dialogId)
            IMApi.getInstance().db.deleteDialogAsync(dialogId)
            IMApi.getInstance().db.updateDeleteFlag(1, dialogId)
            // Without a signed-in user, uid 0 is used for the audio file cleanup.
            AudioFileUtils.clearDialogFiles(AppSession.currentUser?.uid ?: 0L, dialogId)

            // Code 2 is the event DialogListObserver handles by removing the dialog from the list.
            LiveEventBus.get(SystemEvent::class.java).post(SystemEvent(dialog, 2, dialogId))
        }
        return errorCode
    }

}
