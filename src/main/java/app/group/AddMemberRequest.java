package app.group;

import java.util.ArrayList;

import org.telegram.net.GroupChatRpc;

import app.endpoint.NettyEndpoint;

public final class AddMemberRequest implements ad.q_2<Integer> {
    public final AddMemberPicker picker;
    public final ArrayList<Long> memberIds;

    public AddMemberRequest(AddMemberPicker picker, ArrayList<Long> memberIds) {
        this.picker = picker;
        this.memberIds = memberIds;
    }

    /**
     * Runs on subscription and sends one request adding all memberIds to group targetId. The
     * handler emits the resulting code.
     */
    @Override
    public void T(nd.a0_2.a_2 emitter) {
        GroupChatRpc.AddGroupChatUserNewReq.Builder req = GroupChatRpc.AddGroupChatUserNewReq.newBuilder();
        req.setGroupId(picker.targetId)
            .addAllMemberUid(memberIds);
        NettyEndpoint.getInstance().send(req.build(), new AddMemberResultHandler(this, emitter));
    }
}
