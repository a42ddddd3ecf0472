/*
 * Runs as the map step after CreateGroupRequest, on the io thread. On a successful create response
 * it builds and saves a local group dialog, including title, member count, creation time and a
 * composite avatar. It then posts a SystemEvent so other screens learn of the new group. The
 * response is passed through unchanged to CreateGroupObserver.
 */
package app.group;

import com.yy.imui.message.bean.LDialog;
import app.session.AppSession;
import io.reactivex.functions.Function;

import org.telegram.net.GroupChatRpc;

public final class CreateGroupMapper
        implements Function {
    public final java.util.ArrayList memberUids;
    public CreateGroupMapper(java.util.ArrayList list) {
        this.memberUids = list;
    }

    @Override
    public Object apply(Object obj) {
        final app.message.process.RpcResponse response = (app.message.process.RpcResponse) obj;
        // Both the transport code and the body's own error code must be 0. Otherwise nothing is
        // saved locally and the failure is left to the observer.
        if (response.errorCode == 0 && response.message != null) {
            int errorCode = response.errorCode;
            if (errorCode == 0) {
                GroupChatRpc.CreateGroupChatDialogResp createGroupChatDialogResp = (GroupChatRpc.CreateGroupChatDialogResp) response.message;
                if (createGroupChatDialogResp != null && createGroupChatDialogResp.getErrorCode() == 0) {
                    java.util.ArrayList list = this.memberUids;
                    // Example: uids [42, 7, me] give 3 members. The same uids without me give 4,
                    // because the creator is counted even when absent from the list.
                    int memberCount = list.size();
                    // the creator counts as a member even when not selected
                    if (!list.contains(Long.valueOf(AppSession.currentUser != null ? AppSession.currentUser.uid : 0L))) {
                        ++memberCount;
                    }
                    LDialog dialog = new LDialog();
                    dialog.dialogId = createGroupChatDialogResp.getGroupId();
                    dialog.groupFlag = true;
                    dialog.dialogTitle = createGroupChatDialogResp.getGroupTitle();
                    dialog.totalMemberNumber = memberCount;
                    dialog.topMessageSendTime = System.currentTimeMillis();

                    java.util.ArrayList<String> avatarList = new java.util.ArrayList<>();
                    int len = list.size();
                    int b = 0;
                    // At most the first 9 members contribute to the composite avatar. Members
                    // unknown to DialogManager add an empty string, so the list length still
                    // matches the number of members used.
                    if (len > 9) {
                        len = 9;
                    }
                    while (b < len) {
                        final com.yy.imui.message.bean.LocalRPC.LUser user = app.chat2.DialogManager.SingletonHolder.instance.getUser((Long) list.get(b));
                        avatarList.add(user == null ? "" : user.smallAvatarUrl);
                        ++b;
                    }
                    final app.chat2.DialogManager manager = app.chat2.DialogManager.SingletonHolder.instance;
                    final long dialogId = dialog.dialogId;
                    manager.getClass();
                    final String smallAvatarUrl = app.chat2.DialogManager.generateGroupAvatar(dialogId, avatarList);
                    dialog.smallAvatarUrl = smallAvatarUrl;
                    manager.saveDialog(dialog);
                    // Event type 3 carries the new dialog; it is posted from the io thread.
                    com.jeremyliao.liveeventbus.LiveEventBus.get(event.SystemEvent.class).post(
                                    new event.SystemEvent(dialog, 3, (long) dialog.dialogId));
                }
            }
        }
        // Returns the original response so CreateGroupObserver can decide between opening the chat
        // and showing an error.
        return obj;
    }
}
