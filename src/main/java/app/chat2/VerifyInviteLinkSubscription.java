/*
 * On each subscription, sends a new request to verify a group invitation link. The request is
 * built from the invitation's group id, inviter, creation time and JSON form, and the reply is
 * forwarded through ResultForwarder to the subscriber.
 */
package app.chat2;

import io.reactivex.ObservableEmitter;

import app.endpoint.NettyEndpoint;
import app.message.process.RpcResponse;

import com.yy.imui.message.bean.SGMediaObject;

import io.reactivex.ObservableOnSubscribe;

import org.telegram.net.GroupChatRpc;


public final class VerifyInviteLinkSubscription implements ObservableOnSubscribe<RpcResponse> {
    public final SGMediaObject.GroupInvitation invitation;

    public VerifyInviteLinkSubscription(SGMediaObject.GroupInvitation groupInvitation) {
        this.invitation = groupInvitation;
    }

    @Override
    public final void subscribe(ObservableEmitter resultObserver) {
        GroupChatRpc.VerifyGroupChatInvitationLinkNewReq.Builder newBuilder = GroupChatRpc.VerifyGroupChatInvitationLinkNewReq.newBuilder();
        SGMediaObject.GroupInvitation groupInvitation = this.invitation;
        newBuilder.setGroupId(groupInvitation.groupUin);
        newBuilder.setAuthorId(groupInvitation.inviteFromUin);
        newBuilder.setCreateTime(groupInvitation.createTime);
        newBuilder.setParamString(groupInvitation.toJSONString());
        // The emitter receives the reply only through onNext, and the stream is left open.
        NettyEndpoint.getInstance().send(newBuilder.build(), new ResultForwarder(resultObserver));
    }
}
