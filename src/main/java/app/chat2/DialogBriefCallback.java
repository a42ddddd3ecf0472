package app.chat2;

import android.text.TextUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.comm.utils.AudioFileUtils;
import com.yy.comm.utils.FileUtil;
import com.yy.imui.message.bean.LDialog;
import com.yy.imui.message.bean.LocalRPC;

import java.util.List;

import app.contact.ContactDetail;
import app.listeners.MessageCallback;
import app.message.process.RpcResponse;
import contacts.sync.ContactManager;
import event.SystemEvent;
import org.telegram.net.PrivateChatRpc;
import org.telegram.net.RpcStructure;

/* 会话简要信息回调，填充会话字段、同步联系人并保存 */
public final class DialogBriefCallback implements MessageCallback {

    public final DialogManager manager;

    public final long dialogId;

    public final LDialog dialog;

    public DialogBriefCallback(DialogManager dialogManager, long dialogId, LDialog dialog) {
        this.manager = dialogManager;
        this.dialogId = dialogId;
        this.dialog = dialog;
    }

    @Override // app.listeners.MessageCallback
    public final void onResult(RpcResponse rpcResponse) {
        List<String> list;
        // A non-zero errorCode changes nothing: no field update, no save and no event.
        if (rpcResponse.errorCode == 0) {
            // The brief map is keyed by the dialog id as a decimal string, for example "12345" for
            // 12345L.
            RpcStructure.BriefDialog briefDialog = (RpcStructure.BriefDialog) ((PrivateChatRpc.GetBriefDialogListResp) rpcResponse.message).getBriefDialogMap().get(String.valueOf(this.dialogId));
            // If there is no entry, the current dialog fields stay as they are. The user sync,
            // save and event below still run.
            if (briefDialog != null) {
                this.dialog.dialogTitle = briefDialog.getDialogTitle();
                this.dialog.smallAvatarUrl = briefDialog.getSmallAvatarUrl();
                this.dialog.backgroundImage = briefDialog.getBackgroundImage();
                this.dialog.totalMemberNumber = briefDialog.getTotalMemberNumber();
                this.dialog.stickyFlag = briefDialog.getStickyFlag();
                this.dialog.muteFlag = briefDialog.getMuteFlag();
                this.dialog.blockFlag = briefDialog.getBlockFlag();
                this.dialog.burnAfterReadingFlag = briefDialog.getBurnAfterReadingFlag();
                this.dialog.takeScreenshotFlag = briefDialog.getTakeScreenshotFlag();
                this.dialog.groupFlag = briefDialog.getGroupFlag();
                this.dialog.totalMemberNumber = briefDialog.getTotalMemberNumber();
                this.dialog.groupMemberSmallAvatarUrlList = briefDialog.getGroupMemberSmallAvatarUrlList();
                LDialog lDialog = this.dialog;
                // Avatar handling runs only for group dialogs whose list has at least one URL. A
                // null or empty list skips it.
                if (lDialog.groupFlag && (list = lDialog.groupMemberSmallAvatarUrlList) != null && list.size() > 0) {
                    int size = this.dialog.groupMemberSmallAvatarUrlList.size();
                    for (int i = 0; i < size; i++) {
                        DialogManager dialogManager = this.manager;
                        String avatarUrl = this.dialog.groupMemberSmallAvatarUrlList.get(i);
                        dialogManager.getClass();
                        AudioFileUtils.Holder.INSTANCE.getClass();
                        String path = AudioFileUtils.getLocalPath(avatarUrl);
                        // Only avatars with a non-empty cache path and no cached file are
                        // downloaded, each as a separate background task.
                        if (!TextUtils.isEmpty(path) && !FileUtil.isFileExists(path)) {
                            dialogManager.executor.execute(new FileDownloadTask(avatarUrl));
                        }
                    }
                    DialogManager dialogManager2 = this.manager;
                    long id = this.dialogId;
                    List<String> list2 = this.dialog.groupMemberSmallAvatarUrlList;
                    dialogManager2.getClass();
                    // The composed group avatar replaces smallAvatarUrl only when it is non-empty.
                    // Otherwise the server URL from the brief stays.
                    String generateGroupAvatar = DialogManager.generateGroupAvatar(id, list2);
                    if (!TextUtils.isEmpty(generateGroupAvatar)) {
                        this.dialog.smallAvatarUrl = generateGroupAvatar;
                    }
                }
            }
            // For private dialogs, a missing cached user is created with the dialog id. The name
            // is filled only when empty, and the avatar is always overwritten.
            if (!this.dialog.groupFlag) {
                LocalRPC.LUser user = this.manager.userCache.get(this.dialogId);
                if (user == null) {
                    user = new LocalRPC.LUser();
                    user.uin = this.dialog.dialogId;
                }
                if (TextUtils.isEmpty(user.name)) {
                    user.name = this.dialog.dialogTitle;
                }
                user.smallAvatarUrl = this.dialog.smallAvatarUrl;
                this.manager.cacheUser(user);
                ContactManager contactManager = ContactManager.Companion.instance;
                ContactDetail findContact = contactManager.findContact(this.dialog.dialogId);
                // Only an existing contact is updated. No contact is created here, and a non-empty
                // contact name is kept.
                if (findContact != null) {
                    if (TextUtils.isEmpty(findContact.name)) {
                        findContact.name = user.name;
                    }
                    findContact.avatarUrl = user.smallAvatarUrl;
                    findContact.originalAvatarUrl = this.dialog.originalAvatarUrl;
                    contactManager.updateContact(findContact);
                }
            }
            // This runs on every successful response, whether or not a brief entry was found. The
            // save happens before the event is posted.
            this.manager.saveDialog(this.dialog);
            LDialog lDialog2 = this.dialog;
            LiveEventBus.get(SystemEvent.class).post(new SystemEvent(lDialog2, 4, lDialog2.dialogId));
        }
    }
}
