package app.qrscan;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.yy.comm.base.BaseActivity;
import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;
import com.yy.imui.chat.ChatActivity;
import com.yy.imui.message.bean.SGMediaObject;

import app.chat2.VerifyInviteLinkSubscription;
import app.endpoint.NettyEndpoint;
import app.message.process.RpcResponse;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.telegram.net.GroupChatRpc;

/**
 * The IM module's QR handler (IMApi registers it in QrHandlers): a group QR code carries the
 * group invitation as JSON; it is verified with the server like an invitation message and, as
 * VerifyInviteLinkConsumer does for an app.base3 host, the user joins the group and its chat opens.
 * The scanner's host is a com.yy.comm.base.BaseActivity, its loading dialog already up. Other
 * texts are left to the other handlers.
 */
public final class QrHandler implements QrTextHandler {

    public QrHandler() {
    }

    @Override
    public boolean decodeQrText(Context context, String text, Function1<? super Integer, Unit> restartScanAction) {
        if (!(context instanceof BaseActivity) || text == null || !text.trim().startsWith("{")) {
            return false;
        }
        SGMediaObject.GroupInvitation invitation;
        try {
            invitation = JSON.parseObject(text, SGMediaObject.GroupInvitation.class);
        } catch (Exception e) {
            return false;
        }
        if (invitation == null || invitation.groupUin <= 0) {
            return false;
        }
        final BaseActivity activity = (BaseActivity) context;
        final SGMediaObject.GroupInvitation joined = invitation;
        Observable.create(new VerifyInviteLinkSubscription(invitation))
                .flatMap(verified -> verified.errorCode == 0 && !((GroupChatRpc.VerifyGroupChatInvitationLinkNewResp) verified.message).getJoinFlag()
                        ? NettyEndpoint.getInstance().sendAsync(GroupChatRpc.JoinGroupChatByInvitationLinkNewReq.newBuilder()
                                .setGroupId(joined.groupUin).setAuthorId(joined.inviteFromUin)
                                .setCreateTime(joined.createTime).setParamString(joined.toJSONString()).build())
                        : Observable.just(verified))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reply -> {
                    activity.hideLoadingProgressDialog();
                    if (((RpcResponse) reply).errorCode == 0) {
                        ChatActivity.Companion.start(activity, joined.groupUin);
                    } else if (((RpcResponse) reply).errorCode == 6) {
                        Toast.makeText(activity, AppUtils.getStringRes(R.string.GroupNotAlive), Toast.LENGTH_LONG).show();
                    }
                });
        return true;
    }
}
