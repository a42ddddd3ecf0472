/*
 * Recall request as an ObservableOnSubscribe. On subscription it builds a group or private recall
 * request from the dialog id and sends it through NettyEndpoint. CallbackObserver then emits the
 * server error code when the reply arrives.
 */
package app.chat2;

import app.endpoint.NettyEndpoint;
import com.google.protobuf.GeneratedMessageV3;
import io.reactivex.ObservableEmitter;
import org.telegram.net.GroupChatRpc;
import org.telegram.net.PrivateChatRpc;
import io.reactivex.ObservableOnSubscribe;

public final class MessageRecaller<T> implements ObservableOnSubscribe<Integer> {
    public final long dialogId;
    public final long msgId;

    public MessageRecaller(long dialogId, long msgId) {
        this.dialogId = dialogId;
        this.msgId = msgId;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        GeneratedMessageV3 req;
        // Group dialog ids lie above this bound
        boolean isGroup = dialogId > 10000000000L;
        long id = msgId;
        if (isGroup) {
            GroupChatRpc.RecallGroupChatMessageReq.Builder reqBuild;
            reqBuild = GroupChatRpc.RecallGroupChatMessageReq.newBuilder();
            reqBuild.setGroupId(dialogId);
            reqBuild.setMsgId(id);
            req = reqBuild.build();
        } else {
            PrivateChatRpc.RecallPrivateChatMessageReq.Builder reqBuild;
            reqBuild = PrivateChatRpc.RecallPrivateChatMessageReq.newBuilder();
            reqBuild.setDestId(dialogId);
            reqBuild.setMsgId(id);
            req = reqBuild.build();
        }
        // The emitter receives only the reply's errorCode; CallbackObserver calls no completion or
        // error.
        NettyEndpoint.getInstance().send(req,
                new CallbackObserver<>(emitter));
    }
}
