package app.group;

import com.yy.imui.message.bean.LDialog;
import com.yy.imui.message.bean.LocalRPC;
import io.reactivex.functions.Function;

import org.telegram.net.GroupChatRpc;

/**
 * On a successful delete response it brings the locally cached group detail and dialog in line
 * with the server. It applies the new title, lowers the member count and removes the uids from the
 * member map. It then saves both and posts SystemEvent type 10. It emits an Integer error code for
 * DeleteMemberObserver.
 */
public final class DeleteMemberMapper
        implements Function {
    public final app.group.DeleteMemberPicker picker;
    public final java.util.ArrayList uids;
    public DeleteMemberMapper(DeleteMemberPicker picker, java.util.ArrayList uids) {
        this.picker = picker;
        this.uids = uids;
    }


    @Override
    public Object apply(Object obj) {
        final app.message.process.RpcResponse response = (app.message.process.RpcResponse) obj;
        if (response.errorCode == 0 && response.message != null) {
            int errorCode = response.errorCode;
            if (errorCode == 0) {
                GroupChatRpc.DeleteGroupChatUserResp deleteGroupChatUserResp = (GroupChatRpc.DeleteGroupChatUserResp) response.message;
                if (deleteGroupChatUserResp != null) {
                    int errorCode2 = deleteGroupChatUserResp.getErrorCode();
                    if (errorCode2 == 0) {
                        final app.chat2.DialogManager manager = app.chat2.DialogManager.SingletonHolder.instance;
                        final app.group.DeleteMemberPicker picker = this.picker;
                        final long targetId = picker.targetId;
                        // Assumes the group detail is still cached for picker.targetId.
                        final LocalRPC.LGroupChatDialogDetail detail = (LocalRPC.LGroupChatDialogDetail) manager.getDetail(targetId);
                        detail.dialogTitle = deleteGroupChatUserResp.getGroupTitle();
                        // Example: 10 members minus uids [5, 6] gives 8. The count drops by the
                        // list size even if a uid is not found in the member map.
                        detail.totalMemberNumber -= this.uids.size();
                        for (Long uid : (java.util.ArrayList<Long>) this.uids) {
                            if (detail.members.remove(uid) != null) {
                                continue;
                            }
                        }
                        final app.chat2.DialogManager dialogManager = app.chat2.DialogManager.SingletonHolder.instance;
                        dialogManager.cacheDialogDetail(detail);
                        final long dialogId = picker.targetId;

                        // Creates the dialog entry if it is missing, so the conversation list gets
                        // the new title and count either way.
                        final LDialog orCreateDialog = dialogManager.getOrCreateDialog(dialogId);
                        orCreateDialog.dialogTitle = deleteGroupChatUserResp.getGroupTitle();
                        orCreateDialog.totalMemberNumber = detail.totalMemberNumber;
                        dialogManager.saveDialog(orCreateDialog);
                        com.jeremyliao.liveeventbus.LiveEventBus.get(event.SystemEvent.class).post(
                                        new event.SystemEvent(detail, 10, dialogId));
                    }
                }
            }
        }
        // Returns the transport-level code, not the body's error code. DeleteMemberObserver
        // finishes the activity on 0.
        return response.errorCode;
    }
}
