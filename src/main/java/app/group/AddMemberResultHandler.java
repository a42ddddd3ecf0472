/*
 * Receives the server reply for an add-member request and keeps local group state in step with it.
 * On success without group verification it either patches the cached detail and dialog entry in
 * place or, when nothing is cached, has DialogManager load the detail. Whatever the outcome, it
 * then passes a single integer code to the emitter.
 */
package app.group;

import com.google.protobuf.Message;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.imui.message.bean.GroupMember;
import com.yy.imui.message.bean.LDialog;
import com.yy.imui.message.bean.LocalRPC;
import com.yy.imui.message.bean.SGRPC;

import org.telegram.net.GroupChatRpc;

import app.listeners.MessageCallback;
import app.message.process.RpcResponse;
import app.chat2.DialogManager;
import event.SystemEvent;
import io.reactivex.ObservableEmitter;

/**
 * 添加群成员请求的响应处理.
 * <p>
 *      成功且无需群验证时，更新本地群详情（dialogTitle, totalMemberNumber, members）并缓存，
 *      更新 LDialog 列表项，发 SystemEvent；最后把错误码交给 emitter.
 *  </p>
 */
public final class AddMemberResultHandler implements MessageCallback {
    /**
     * The originating request; its own picker field supplies the target group id.
     */
    public final AddMemberRequest picker;
    public final ObservableEmitter emitter;

    public AddMemberResultHandler(AddMemberRequest picker, ObservableEmitter emitter) {
        this.picker = picker;
        this.emitter = emitter;
    }

    @Override
    public void onResult(RpcResponse result) {
        int errorCode = result.errorCode;
        Message message = result.message;
        if (errorCode == 0 && message != null) {
            GroupChatRpc.AddGroupChatUserNewResp resp = (GroupChatRpc.AddGroupChatUserNewResp) message;
            // A set group-auth flag skips all local changes, so members awaiting verification
            // never reach the cached detail; the code is still emitted.
            if (resp.getErrorCode() == 0 && !resp.getGroupAuthFlag()) {
                // With no group detail cached for targetId there is nothing to update in place, so
                // the detail is loaded from the server instead, which also refreshes the dialog.
                LocalRPC.LGroupChatDialogDetail detail = (LocalRPC.LGroupChatDialogDetail) DialogManager.SingletonHolder.instance.getDetail(picker.picker.targetId);
                if (detail == null) {
                    DialogManager manager = DialogManager.SingletonHolder.instance;
                    manager.loadDialogDetail(manager.getOrCreateDialog(picker.picker.targetId));
                } else {
                    detail.dialogTitle = resp.getGroupTitle();
                    // Adds the number of returned members to the cached total, e.g. 10 cached plus
                    // 3 in the reply gives 13.
                    detail.totalMemberNumber = detail.totalMemberNumber + resp.getGroupMemberList().size();
                    for (GroupChatRpc.GroupMember groupMemberItem : resp.getGroupMemberList()) {
                        GroupMember member = SGRPC.convert(groupMemberItem);
                        // Members are keyed by memberUid, so a uid already in the map is
                        // overwritten rather than stored twice.
                        detail.members.put(member.memberUid, member);
                    }
                    // The patched detail is written back before its title and count are copied
                    // onto the dialog entry.
                    DialogManager.SingletonHolder.instance.cacheDialogDetail(detail);
                    long dialogId = picker.picker.targetId;
                    LDialog dialog = DialogManager.SingletonHolder.instance.getOrCreateDialog(dialogId);
                    dialog.dialogTitle = detail.dialogTitle;
                    dialog.totalMemberNumber = detail.totalMemberNumber;
                    // The dialog list entry is saved with the new title and count, then a
                    // SystemEvent with the detail and dialog id is posted for observers.
                    DialogManager.SingletonHolder.instance.saveDialog(dialog);
                    LiveEventBus.get(SystemEvent.class).post(new SystemEvent(detail, 10, dialogId));
                }
            }
        }
        // As in the admin handler, the response's error code is emitted when a message exists,
        // otherwise the transport code.
        Integer code = message != null ? ((GroupChatRpc.AddGroupChatUserNewResp) message).getErrorCode() : errorCode;
        ((ObservableEmitter) emitter).onNext(code);
    }
}
