package app.chat2;

import android.widget.Toast;

import app.message.process.RpcResponse;

import app.base3.BaseActivity;

import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;

import io.reactivex.functions.Consumer;

import org.telegram.net.GroupChatRpc;

/**
 * Handles the link check reply after hiding the loading indicator.
 */
public final class VerifyInviteLinkConsumer implements Consumer {
    public final BaseActivity activity;

    public VerifyInviteLinkConsumer(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void accept(Object obj) {
        RpcResponse rpcResponse = (RpcResponse) obj;
        BaseActivity baseActivity = this.activity;
        // Loading is hidden before any result check, so every path clears it.
        baseActivity.dismissProgress();
        int errorCode = rpcResponse.errorCode;
        if (errorCode == 0) {
            GroupChatRpc.VerifyGroupChatInvitationLinkNewResp verifyGroupChatInvitationLinkNewResp = (GroupChatRpc.VerifyGroupChatInvitationLinkNewResp) rpcResponse.message;
            if (!verifyGroupChatInvitationLinkNewResp.getAuthorFlag()) {
                verifyGroupChatInvitationLinkNewResp.getJoinFlag();
            }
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
