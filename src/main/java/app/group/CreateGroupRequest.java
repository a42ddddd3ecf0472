/*
 * Starts the create-group RPC when the Observable is subscribed. It sends the member uids in a
 * CreateGroupChatDialogReq over the Netty endpoint. The response arrives through
 * CreateGroupCallback, which feeds the same emitter.
 */
package app.group;

import app.endpoint.NettyEndpoint;
import app.message.process.RpcResponse;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import org.telegram.net.GroupChatRpc;

public final class CreateGroupRequest
        implements ObservableOnSubscribe<RpcResponse<GroupChatRpc.CreateGroupChatDialogResp>> {
    public final java.util.ArrayList memberUids;
    public CreateGroupRequest(java.util.ArrayList list) {
        this.memberUids = list;
    }

    @Override
    public void subscribe(ObservableEmitter observer) {

        GroupChatRpc.CreateGroupChatDialogReq.Builder builder = GroupChatRpc.CreateGroupChatDialogReq.newBuilder();
        // Only member uids are sent; the group title is taken from the server response by
        // CreateGroupMapper.
        builder.addAllMemberUid(this.memberUids);
        // Runs on whatever thread subscribes; NewGroupPicker arranges for that to be an io thread.
        NettyEndpoint.getInstance().send(builder.build(), new app.group.CreateGroupCallback(observer));
    }
}
