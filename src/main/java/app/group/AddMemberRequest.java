/*
 * Subscribe-time work for adding group members: sends an AddGroupChatUserNewReq with the picker's
 * group id and all selected uids over NettyEndpoint.
 */
package app.group;

import java.util.ArrayList;

import org.telegram.net.GroupChatRpc;

import app.endpoint.NettyEndpoint;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

public final class AddMemberRequest implements ObservableOnSubscribe<Integer> {
    public final AddMemberPicker picker;
    public final ArrayList<Long> memberIds;

    public AddMemberRequest(AddMemberPicker picker, ArrayList<Long> memberIds) {
        this.picker = picker;
        this.memberIds = memberIds;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        GroupChatRpc.AddGroupChatUserNewReq.Builder req = GroupChatRpc.AddGroupChatUserNewReq.newBuilder();
        req.setGroupId(picker.targetId)
            .addAllMemberUid(memberIds);
        // AddMemberResultHandler receives the reply and reaches the group id through this
        // request's picker field.
        NettyEndpoint.getInstance().send(req.build(), new AddMemberResultHandler(this, emitter));
    }
}
