package app.chat2;

import com.google.protobuf.GeneratedMessageV3;
import com.yy.imui.message.bean.LDialog;

import org.telegram.net.GroupChatRpc;
import org.telegram.net.PrivateChatRpc;

import io.reactivex.ObservableOnSubscribe;
import app.endpoint.NettyEndpoint;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.ObservableEmitter;

/* 修改静音状态请求源，封装更新群组/私聊静音配置协议 */
public final class LongBooleanPair<T> implements ObservableOnSubscribe<Integer> {
    /**
     * Mute value to send. The dialog's groupFlag at send time picks the group or the private
     * request.
     */
    public final boolean muteFlag;

    public final long dialogId;

    public LongBooleanPair(long dialogId, boolean muteFlag) {
        this.dialogId = dialogId;
        this.muteFlag = muteFlag;
    }

    @Override // ObservableOnSubscribe
    public final void subscribe(ObservableEmitter resultObserver) {
        DialogManager dialogManager = DialogManager.SingletonHolder.instance;
        // Looks up the dialog by id, creating it if needed, so the send always has a dialog.
        LDialog orCreateDialog = dialogManager.getOrCreateDialog(this.dialogId);
        boolean groupFlag = orCreateDialog.groupFlag;
        boolean muteFlag = this.muteFlag;
        GeneratedMessageV3 build;
        // Group dialogs send the group request keyed by group id. Other dialogs send the private
        // request keyed by destination id. Both take the dialog's own dialogId.
        if (groupFlag) {
            GroupChatRpc.UpdateGroupChatDialogMuteConfigReq.Builder newBuilder = GroupChatRpc.UpdateGroupChatDialogMuteConfigReq.newBuilder();
            Intrinsics.checkNotNullExpressionValue(newBuilder, "GroupChatRpc.UpdateGroup\u2026uteConfigReq.newBuilder()");
            newBuilder.setGroupId(orCreateDialog.dialogId);
            newBuilder.setMuteFlag(muteFlag);
            build = newBuilder.build();
        }
        else {
            PrivateChatRpc.UpdatePrivateChatDialogMuteConfigReq.Builder newBuilder2 = PrivateChatRpc.UpdatePrivateChatDialogMuteConfigReq.newBuilder();
            Intrinsics.checkNotNullExpressionValue(newBuilder2, "req");
            newBuilder2.setDestId(orCreateDialog.dialogId);
            newBuilder2.setMuteFlag(muteFlag);
            build = newBuilder2.build();
        }
        Intrinsics.checkNotNullExpressionValue(build, "req.build()");
        // The handler gets this source, the dialog and the observer, so it can report the outcome
        // to the caller.
        NettyEndpoint.getInstance().send(build, new MuteUpdateHandler<>(this, orCreateDialog, resultObserver));
    }
}
