/*
 * Starts the delete-members RPC when the Observable is subscribed. It sends the group id from the
 * picker and the chosen uids in a DeleteGroupChatUserReq over the Netty endpoint. The response
 * returns through DeleteMemberCallback into the same emitter.
 */
package app.group;

import app.endpoint.NettyEndpoint;
import app.message.process.RpcResponse;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import org.telegram.net.GroupChatRpc;

public final class DeleteMemberRequest
        implements ObservableOnSubscribe<RpcResponse<GroupChatRpc.DeleteGroupChatUserResp>> {
    public final app.group.DeleteMemberPicker picker;
    public final java.util.ArrayList uids;

    public DeleteMemberRequest(DeleteMemberPicker group, java.util.ArrayList uids) {
        this.picker = group;
        this.uids = uids;
    }


    @Override
    public void subscribe(ObservableEmitter observer) {
        GroupChatRpc.DeleteGroupChatUserReq.Builder builder = GroupChatRpc.DeleteGroupChatUserReq.newBuilder();
        final app.group.DeleteMemberPicker picker = this.picker;
        // The group id is read from the picker at subscribe time, not when the request object was
        // built.
        builder.setGroupId(picker.targetId);
        builder.addAllMemberUid(this.uids);
        // Runs on the subscribing thread, which DeleteMemberConfirmListener sets to an io thread.
        NettyEndpoint.getInstance().send(builder.build(), new app.group.DeleteMemberCallback(observer));
    }
}
