/*
 * Applies SystemEvent dialog changes to the chat list fragment's shared dialog list and its
 * adapter. Code 2 removes a dialog, code 1 replaces one in place, codes 3 and 11 reload the list,
 * and other codes are ignored.
 */
package dialoglist

import android.text.TextUtils
import androidx.lifecycle.Observer
import app.chat2.DialogBriefCallback
import app.chat2.DialogManager
import app.endpoint.NettyEndpoint
import com.yy.imui.ChatDialogListFragment
import com.yy.imui.message.bean.LDialog
import event.SystemEvent
import java.util.concurrent.CopyOnWriteArrayList
import org.telegram.net.PrivateChatRpc

class DialogListObserver(val fragment:ChatDialogListFragment) : Observer<SystemEvent> {

    @Override
    override fun onChanged(value: SystemEvent) {
        val event = value as SystemEvent
        val dialogs: CopyOnWriteArrayList<LDialog> = fragment.dialogs
        val code = event.code
        val payload = event.payload
        when (code) {
            2 -> {
                val dialogBean = payload as LDialog
                // indexOf relies on LDialog equality; a dialog not in the list is ignored.
                val found = dialogs.indexOf(dialogBean)
                if (-1 != found) {
                    dialogs.removeAt(found)
                    // list items start after two leading adapter rows
                    fragment.adapter.notifyItemRemoved(found + 2)
                    // The unread badge is recomputed only when the removed dialog carried unread
                    // messages.
                    if (dialogBean.unreadCount > 0) {
                        fragment.postUnreadCount()
                    }
                    fragment.updateEmptyView()
                }
            }

            3 -> {
                fragment.refreshDialogs()
                val id = (payload as LDialog).dialogId
                val dialogManager = DialogManager.SingletonHolder.instance
                val dialog = dialogManager.getDialog(id)
                // Requests brief dialog info when the cached dialog has no title, or is a group
                // without a small avatar; DialogBriefCallback receives the reply.
                if (dialog != null && (TextUtils.isEmpty(dialog.dialogTitle) || dialog.groupFlag && TextUtils.isEmpty(
                        dialog.smallAvatarUrl
                    ))
                ) {
                    val briefReq = PrivateChatRpc.GetBriefDialogListReq.newBuilder()
                    briefReq.addDestId(id)
                    NettyEndpoint.getInstance()
                        .send(briefReq.build(), DialogBriefCallback(dialogManager, id, dialog))
                }
            }

            1 -> {
                val dialog = payload as LDialog
                val found = dialogs.indexOf(dialog)
                if (-1 != found) {
                    dialogs.set(found, dialog)
                    fragment.adapter.notifyItemChanged(found + 2)
                    fragment.postUnreadCount()
                } else if (!TextUtils.isEmpty(dialog.draftText)) {
                    fragment.refreshDialogs()
                }
            }

            11 -> fragment.refreshDialogs()
        }

    }

}
