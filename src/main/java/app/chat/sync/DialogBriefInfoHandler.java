/*
 * Handles the reply to a brief-dialog-list request on behalf of a DialogSyncProcessor. On success
 * it looks up the entry for the owner's dialog id and copies its title, avatar, flags and member
 * data onto the owner's current dialog. It then caches and saves that dialog through DialogManager
 * and posts a type-7 ChatEvent so observers can refresh. A failed reply or a missing entry leaves
 * the dialog untouched and posts nothing.
 */
package app.chat.sync;

import android.text.TextUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.Observable;
import com.yy.comm.utils.LogUtils;

import app.chat2.DialogManager;
import app.listeners.MessageCallback;
import app.message.process.RpcResponse;
import event.ChatEvent;
import log.LogManager;

import java.util.List;

import org.telegram.net.PrivateChatRpc;
import org.telegram.net.RpcStructure;

/**
 * 目的：获取会话简要信息的回调
 * 1、用简要信息更新当前会话
 * 2、保存会话并通知界面
 */
public final class DialogBriefInfoHandler implements MessageCallback {
    /**
     * The processor is the shared state: it supplies dialogId, logTag and the currentDialog object
     * that this handler changes in place.
     */
    public final DialogSyncProcessor owner;

    public DialogBriefInfoHandler(DialogSyncProcessor owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(RpcResponse result) {
        if (result.errorCode == 0) {
            String msg = LogUtils.format(owner.logTag, " 开始getDialogBriefInfo ok...");
            LogManager.InstanceHolder.INSTANCE.appendLog(owner.logTag, msg);
        }
        
        if (result.errorCode != 0) {
            return;
        }
        // The response map is keyed by the dialog id as a decimal string, so id 1024 is looked up
        // as "1024".
        String dialogId = String.valueOf(owner.dialogId);
        RpcStructure.BriefDialog briefDialog = ((PrivateChatRpc.GetBriefDialogListResp) result.message).getBriefDialogMap().get(dialogId);
        if (briefDialog != null) {
            owner.currentDialog.dialogTitle = briefDialog.getDialogTitle();
            owner.currentDialog.smallAvatarUrl = briefDialog.getSmallAvatarUrl();
            owner.currentDialog.backgroundImage = briefDialog.getBackgroundImage();
            owner.currentDialog.totalMemberNumber = briefDialog.getTotalMemberNumber();
            owner.currentDialog.stickyFlag = briefDialog.getStickyFlag();
            owner.currentDialog.muteFlag = briefDialog.getMuteFlag();
            owner.currentDialog.blockFlag = briefDialog.getBlockFlag();
            owner.currentDialog.burnAfterReadingFlag = briefDialog.getBurnAfterReadingFlag();
            owner.currentDialog.takeScreenshotFlag = briefDialog.getTakeScreenshotFlag();
            owner.currentDialog.groupFlag = briefDialog.getGroupFlag();
            owner.currentDialog.totalMemberNumber = briefDialog.getTotalMemberNumber();
            owner.currentDialog.groupMemberSmallAvatarUrlList = briefDialog.getGroupMemberSmallAvatarUrlList();
            // Group dialogs get an avatar built from the member avatar list; the server's small
            // avatar URL is kept only when that built result is empty.
            if (owner.currentDialog.groupFlag) {
                List<String> avatarUrls = owner.currentDialog.groupMemberSmallAvatarUrlList;
                String avatarUrl = DialogManager.generateGroupAvatar(owner.dialogId, avatarUrls);
                if (!TextUtils.isEmpty(avatarUrl)) {
                    owner.currentDialog.smallAvatarUrl = avatarUrl;
                }
            }
            DialogManager dialogManager = DialogManager.SingletonHolder.instance;
            // The dialog is cached and saved before the event is posted, so the event is raised
            // only after the update is stored.
            dialogManager.cacheDialogUser(owner.currentDialog);
            dialogManager.saveDialog(owner.currentDialog);
            Observable<ChatEvent> bus = LiveEventBus.get(ChatEvent.class);
            bus.post(new ChatEvent(owner.currentDialog, 7, owner.dialogId));
        }
    }
}
