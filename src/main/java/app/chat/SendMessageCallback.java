/*
 * Handles the server reply to the send RPC for one outgoing message and updates that message, its
 * dialog and any listeners. On success it reads the server message id and send time from whichever
 * of five group or private reply types came back, marks the message sent, posts a ChatEvent,
 * persists the message and deletes the local file of a ShareImage message. On failure it calls
 * MessageSender.markSendFailed, and for one specific error code it stores and posts a local
 * failure-tip message. In both cases the dialog's top-message time and status are copied from the
 * message, the dialog is saved through DialogManager and an IntEvent is posted.
 */
package app.chat;

import app.chat2.DialogManager;
import app.listeners.MessageCallback;
import app.message.process.RpcResponse;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.comm.utils.FileUtil;
import com.yy.comm.utils.LogUtils;
import com.yy.imui.message.bean.LDialog;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.bean.LocalRPC;
import com.yy.imui.message.bean.SGMediaObject;
import app.chat4.IMApi;
import event.ChatEvent;
import event.IntEvent;
import org.telegram.net.GroupChatRpc;
import org.telegram.net.PrivateChatRpc;

public final class SendMessageCallback implements MessageCallback<com.google.protobuf.Message> {
    public final MessageSender.SendSubscriber owner;
    public final LMessage message;
    public final LDialog dialog;

    /**
     * owner supplies the outer sender that markSendFailed needs. The message and dialog passed in
     * are changed in place by onResult.
     */
    public SendMessageCallback(MessageSender.SendSubscriber owner, LMessage message, LDialog dialog) {
        this.owner = owner;
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    public final void onResult(RpcResponse response) {
        int errorCode = response.errorCode;
        com.google.protobuf.Message body = response.message;
        LMessage sentMessage = message;

        if (errorCode == 0) {
            // Both stay 0 when the body is none of the handled reply types, and those zeros are
            // then written into the message.
            long serverMsgId = 0, serverSendTime = 0;

            if (body instanceof GroupChatRpc.SendGroupChatMessageResp) {
                GroupChatRpc.SendGroupChatMessageResp resp = (GroupChatRpc.SendGroupChatMessageResp) body;
                serverMsgId = resp.getMsgId();
                serverSendTime = resp.getMsgSendTime();
            } else if (body instanceof GroupChatRpc.ReplyGroupChatMessageResp) {
                GroupChatRpc.ReplyGroupChatMessageResp resp = (GroupChatRpc.ReplyGroupChatMessageResp) body;
                serverMsgId = resp.getMsgId();
                serverSendTime = resp.getMsgSendTime();
            } else if (body instanceof GroupChatRpc.ForwardMessageToGroupChatResp) {
                GroupChatRpc.ForwardMessageToGroupChatResp resp = (GroupChatRpc.ForwardMessageToGroupChatResp) body;
                serverMsgId = resp.getMsgId();
                serverSendTime = resp.getMsgSendTime();
            } else if (body instanceof PrivateChatRpc.SendPrivateChatMessageResp) {
                PrivateChatRpc.SendPrivateChatMessageResp resp = (PrivateChatRpc.SendPrivateChatMessageResp) body;
                serverMsgId = resp.getMsgId();
                serverSendTime = resp.getMsgSendTime();
            } else if (body instanceof PrivateChatRpc.ReplyPrivateChatMessageResp) {
                PrivateChatRpc.ReplyPrivateChatMessageResp resp = (PrivateChatRpc.ReplyPrivateChatMessageResp) body;
                serverMsgId = resp.getMsgId();
                serverSendTime = resp.getMsgSendTime();
            }

            // Logs the server id, the server time and the elapsed ms since the local send time. It
            // must run before msgSendTime is replaced below, or the elapsed value would be
            // measured from the server time.
            StringBuilder sb = new StringBuilder();
            sb.append(" \u670d\u52a1\u5668\u56de\u5305\u6210\u529f ");
            sb.append(serverMsgId);
            sb.append(" \u56de\u5305\u65f6\u95f4 ");
            sb.append(serverSendTime);
            sb.append(" \u603b\u8017\u65f6: ");
            sb.append(System.currentTimeMillis() - sentMessage.msgSendTime);
            LogUtils.d("====== \u6d88\u606f\u53d1\u9001 ======= ", sb.toString());

            sentMessage.msgId = serverMsgId;
            sentMessage.msgSendTime = serverSendTime;
            // The server id, time and sent state are set before the ChatEvent is posted and the
            // database row is updated, so both see the final values.
            sentMessage.sendState = 1;

            LiveEventBus.get(ChatEvent.class).post(new ChatEvent(sentMessage, 2, sentMessage.dialogId));

            IMApi.IMApiHolder.instance.db.updateMessage(sentMessage);

            // Only ShareImage messages have their local file removed after a successful send.
            if (sentMessage.mediaConstructor == SGMediaObject.ShareImage.constructor) {
                FileUtil.deleteFile(sentMessage.filePath);
            }
        } else {
            MessageSender.markSendFailed(owner.outer, sentMessage);
            LogUtils.d("====== \u6d88\u606f\u53d1\u9001 ======= ", " \u670d\u52a1\u5668\u56de\u5305\u5931\u8d25 " + errorCode);

            // For this error code, a SendFailTipsNotification message is added to the same dialog.
            // Its msgId reuses the generated localId because it has no server id.
            if (errorCode == 1610678276) {
                long groupId = sentMessage.dialogId;
                LMessage tipMessage = new LMessage();
                tipMessage.senderCategory = 1;
                tipMessage.mediaFlag = true;
                tipMessage.mediaConstructor = LocalRPC.SendFailTipsNotification.constructor;
                tipMessage.destId = groupId;
                tipMessage.msgSendTime = System.currentTimeMillis();
                tipMessage.initDialogIdAndLocalId();
                tipMessage.msgId = tipMessage.localId;
                // dialogId is assigned after initDialogIdAndLocalId, so the group id stands
                // whatever that call set.
                tipMessage.dialogId = groupId;

                IMApi.IMApiHolder.instance.db.saveMessage(tipMessage);
                LiveEventBus.get(ChatEvent.class).post(new ChatEvent(tipMessage, 1, tipMessage.dialogId));
            }
        }

        // Runs on success and failure alike. After a failure it copies whatever time and state
        // markSendFailed left in the message.
        dialog.topMessageSendTime = sentMessage.msgSendTime;
        dialog.topMsgStatus = sentMessage.sendState;

        DialogManager.SingletonHolder.instance.saveDialog(dialog);

        // Posted only after the dialog is saved, so listeners that react to it see the stored
        // dialog.
        LiveEventBus.get(IntEvent.class).post(new IntEvent(0, 10));
    }
}
