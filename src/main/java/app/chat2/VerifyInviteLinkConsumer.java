package app.chat2;

import android.widget.Toast;

import app.endpoint.NettyEndpoint;
import app.message.process.RpcResponse;

import app.base3.BaseActivity;

import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;
import com.yy.imui.chat.ChatActivity;
import com.yy.imui.message.bean.SGMediaObject;

import io.reactivex.functions.Consumer;

import org.telegram.net.GroupChatRpc;

/**
 * Handles the link check reply after hiding the loading indicator: joins the group when the
 * reply says so, then opens the group's chat.
 */
public final class VerifyInviteLinkConsumer implements Consumer {
    public final BaseActivity activity;
    public final SGMediaObject.GroupInvitation invitation;

    public VerifyInviteLinkConsumer(BaseActivity baseActivity, SGMediaObject.GroupInvitation invitation) {
        this.activity = baseActivity;
        this.invitation = invitation;
    }

    @Override
    public final void accept(Object obj) {
        RpcResponse rpcResponse = (RpcResponse) obj;
        BaseActivity baseActivity = this.activity;
        // Loading is hidden before any result check, so every path clears it.
        baseActivity.dismissProgress();
        int errorCode = rpcResponse.errorCode;
        if (errorCode == 0) {
            // The join reply comes back here too: both end in the group's chat.
            if (rpcResponse.message instanceof GroupChatRpc.VerifyGroupChatInvitationLinkNewResp) {
                GroupChatRpc.VerifyGroupChatInvitationLinkNewResp verifyGroupChatInvitationLinkNewResp = (GroupChatRpc.VerifyGroupChatInvitationLinkNewResp) rpcResponse.message;
                // joinFlag: the user is in the group already. Otherwise the user joins through the
                // link first (authorFlag, an admin's link, is the server's to weigh).
                if (!verifyGroupChatInvitationLinkNewResp.getJoinFlag()) {
                    baseActivity.showLoading(true, true);
                    NettyEndpoint.getInstance().sendAsync(GroupChatRpc.JoinGroupChatByInvitationLinkNewReq.newBuilder()
                            .setGroupId(invitation.groupUin).setAuthorId(invitation.inviteFromUin)
                            .setCreateTime(invitation.createTime).setParamString(invitation.toJSONString()).build())
                            .subscribe(this);
                    return;
                }
            }
            ChatActivity.Companion.start(baseActivity, invitation.groupUin);
            return;
        }
        // These error codes, and timeouts handled by ChatUtil, return without a message here.
        if (1610743811 == errorCode || ChatUtil.handleRequestTimeout(baseActivity, errorCode)) {
            return;
        }
        int code = rpcResponse.errorCode;
        if (code == 1610743817 || code == 1610743812 || code == 1610743809) {
            return;
        }
        // Code 6 shows a long toast saying the group is no longer active.
        if (code == 6) {
            Toast.makeText(baseActivity, AppUtils.getStringRes(R.string.GroupNotAlive), 1).show();
        }
    }
}
