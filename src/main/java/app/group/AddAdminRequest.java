/*
 * Subscribe-time work for adding group admins: builds an AddGroupChatAdminReq for the picker's
 * target group with every selected member uid and sends it over NettyEndpoint.
 */
package app.group;

import java.util.ArrayList;

import org.telegram.net.GroupChatRpc;

import app.endpoint.NettyEndpoint;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

public final class AddAdminRequest implements ObservableOnSubscribe<Integer> {
    public final AdminPicker picker;
    public final ArrayList<Long> memberIds;
    public AddAdminRequest(AdminPicker picker, ArrayList<Long> memberIds) {
        this.picker = picker;
        this.memberIds = memberIds;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        GroupChatRpc.AddGroupChatAdminReq.Builder req = GroupChatRpc.AddGroupChatAdminReq.newBuilder();
        req.setGroupId(picker.targetId)
            .addAllMemberUid(memberIds);
        // The emitter is handed to AddAdminResultHandler, which emits the resulting code; nothing
        // is emitted here.
        NettyEndpoint.getInstance().send(req.build(), new AddAdminResultHandler(this, emitter));
    }
}
