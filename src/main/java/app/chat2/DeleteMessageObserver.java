/*
 * Rx observer that deletes each LMessage it receives on the server. It picks a group or private
 * delete request from the dialog id and sends it without waiting for a reply. When notifyEventBus
 * is set, it also posts a ChatEvent of type 4 for that message on LiveEventBus.
 */
package app.chat2;

import com.google.protobuf.GeneratedMessageV3;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.comm.utils.SimpleObserver;
import com.yy.imui.message.bean.LMessage;

import app.endpoint.NettyEndpoint;
import app.message.MessageMapper;
import event.ChatEvent;
import org.telegram.net.GroupChatRpc;
import org.telegram.net.PrivateChatRpc;

public final class DeleteMessageObserver extends SimpleObserver {
    public final boolean notifyEventBus;

    @Override
    public void onNext(Object o) {
        LMessage message = (LMessage) o;
        // For example, dialogId 10000000001 builds a group request with groupId, while 10000000000
        // builds a private request with destId.
        GeneratedMessageV3 req;
        // Group dialog ids lie above this bound
        if (message.dialogId > 10000000000L) {
            GroupChatRpc.DeleteGroupChatMessageReq.Builder reqBuild;
            reqBuild = GroupChatRpc.DeleteGroupChatMessageReq.newBuilder();
            reqBuild.setGroupId(message.dialogId);
            reqBuild.setMsgId(message.msgId);
            req = reqBuild.build();
        } else {
            PrivateChatRpc.DeletePrivateChatMessageReq.Builder reqBuild;
            reqBuild = PrivateChatRpc.DeletePrivateChatMessageReq.newBuilder();
            reqBuild.setMsgId(message.msgId);
            reqBuild.setDestId(message.dialogId);
            req = reqBuild.build();
        }
        // The null callback means the reply is ignored, so the event below is posted whether or
        // not the server accepted the delete.
        NettyEndpoint.getInstance().send(req, null);
        if (notifyEventBus) {
            // Arguments are the message, event type 4, and the message's dialog id.
            ChatEvent event = new ChatEvent(
                    message, 4, message.dialogId);
            LiveEventBus.get(ChatEvent.class)
                    .post(event);
        }
    }

    public DeleteMessageObserver(boolean notifyEventBus) {
        super();
        this.notifyEventBus = notifyEventBus;
    }
}
