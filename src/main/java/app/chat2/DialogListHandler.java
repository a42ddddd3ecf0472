/*
 * Turns a GetDialogList reply into LDialog objects for an Rx emitter. Each FullDialog is copied
 * field by field into a new LDialog. Non-group dialogs are merged into DialogManager's cached
 * dialog when one exists, then saved, with their user and detail rebuilt, and the whole list is
 * sorted once. The emitter always gets one list followed by onComplete; an error code or a missing
 * message yields an empty list.
 */
package app.chat2;

import app.listeners.MessageCallback;
import app.message.process.RpcResponse;
import com.google.protobuf.Message;
import com.yy.imui.message.bean.LDialog;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.Iterator;

import org.telegram.net.PrivateChatRpc;
import org.telegram.net.RpcStructure;

public final class DialogListHandler<T extends Message> implements MessageCallback<PrivateChatRpc.GetDialogListResp> {
    public final ObservableEmitter observer;

    public DialogListHandler(ObservableEmitter observer) {
        this.observer = observer;
    }

    @Override
    public void onResult(RpcResponse<PrivateChatRpc.GetDialogListResp> requestHand) {
        // The emitted list always holds these new objects, even for dialogs whose cached instance
        // was updated and saved in their place.
        ArrayList<LDialog> dialogs = new ArrayList<>();
        if (requestHand.errorCode == 0 && requestHand.message != null) {
            ArrayList<RpcStructure.FullDialog> fullDialogs = new ArrayList<>();
            PrivateChatRpc.GetDialogListResp getDialogListResp =
                    (PrivateChatRpc.GetDialogListResp) requestHand.message;
            if (getDialogListResp.getFullDialogCount() > 0) {
                fullDialogs.addAll(getDialogListResp.getFullDialogList());
                Iterator<RpcStructure.FullDialog> it = fullDialogs.iterator();
                while (it.hasNext()) {
                    RpcStructure.FullDialog fullDialog = it.next();
                    LDialog lDialog = new LDialog();
                    lDialog.dialogId = fullDialog.getDestId();
                    lDialog.dialogTitle = fullDialog.getDialogTitle();
                    lDialog.smallAvatarUrl = fullDialog.getSmallAvatarUrl();
                    lDialog.backgroundImage = fullDialog.getBackgroundImage();
                    lDialog.stickyFlag = fullDialog.getStickyFlag();
                    lDialog.muteFlag = fullDialog.getMuteFlag();
                    lDialog.blockFlag = fullDialog.getBlockFlag();
                    lDialog.burnAfterReadingFlag = fullDialog.getBurnAfterReadingFlag();
                    lDialog.takeScreenshotFlag = fullDialog.getTakeScreenshotFlag();
                    lDialog.groupFlag = fullDialog.getGroupFlag();
                    lDialog.totalMemberNumber = fullDialog.getTotalMemberNumber();
                    lDialog.groupMemberSmallAvatarUrlList = fullDialog.getGroupMemberSmallAvatarUrlList();
                    dialogs.add(lDialog);
                }
                Iterator<LDialog> dialogIt = dialogs.iterator();
                while (dialogIt.hasNext()) {
                    LDialog d = dialogIt.next();
                    // Group dialogs are only emitted; this loop never saves or caches them.
                    if (!d.groupFlag) {
                        DialogManager dialogManager = DialogManager.SingletonHolder.instance;
                        LDialog current = dialogManager.getDialog(d.dialogId);
                        // Only the server fields below are copied onto the cached dialog. Fields
                        // not listed, such as unreadCount used in ChatModel, keep their local
                        // values.
                        if (current != null) {
                            current.dialogTitle = d.getDialogTitle();
                            current.smallAvatarUrl = d.getSmallAvatarUrl();
                            current.backgroundImage = d.getBackgroundImage();
                            current.stickyFlag = d.getStickyFlag();
                            current.muteFlag = d.getMuteFlag();
                            current.blockFlag = d.getBlockFlag();
                            current.burnAfterReadingFlag = d.getBurnAfterReadingFlag();
                            current.takeScreenshotFlag = d.getTakeScreenshotFlag();
                            current.groupFlag = d.getGroupFlag();
                            current.totalMemberNumber = d.getTotalMemberNumber();
                            current.groupMemberSmallAvatarUrlList =
                                    d.groupMemberSmallAvatarUrlList;
                            // Reassigned so that the save, user cache, and detail build all work
                            // on the cached instance rather than the new copy.
                            d = current;
                        }
                        dialogManager.saveDialog(d);
                        dialogManager.cacheDialogUser(d);
                        dialogManager.buildDialogDetail(d);
                    }
                }
            }
            // Runs once after all merges, and also when the code is 0 but the reply holds no
            // dialogs.
            DialogManager.SingletonHolder.instance.sortDialogs();
        }
        DialogManager.SingletonHolder.instance
                .getClass();
        // Subscribers cannot tell a failed call from an empty dialog list, since both arrive as an
        // empty list.
        this.observer.onNext(dialogs);
        this.observer.onComplete();
    }
}
