/*
 * Applies a mute change locally once the server confirms it. On error code 0, the dialog takes the
 * requested muteFlag and is saved, any cached detail is updated to match, and 0 is emitted. Any
 * other code becomes onError and leaves local state untouched.
 */
package app.chat2;

import app.listeners.MessageCallback;
import app.message.process.RpcResponse;
import com.google.protobuf.Message;
import com.yy.imui.message.bean.LDialog;
import com.yy.imui.message.bean.LocalRPC;
import io.reactivex.ObservableEmitter;

public final class MuteUpdateHandler<T extends Message> implements MessageCallback<Message> {
    public final LDialog dialog;
    public final ObservableEmitter observer;
    public final LongBooleanPair request;


    public MuteUpdateHandler(LongBooleanPair request, LDialog dialog, ObservableEmitter observer) {
        this.request = request;
        this.dialog = dialog;
        this.observer = observer;
    }

    @Override
    public void onResult(RpcResponse<Message> requestHand) {
        // On failure the server error code is reported to subscribers as an error.
        if (requestHand.errorCode == 0) {
            boolean bool = request.muteFlag;
            dialog.muteFlag = bool;
            DialogManager.SingletonHolder.instance.saveDialog(dialog);
            // A dialog with no cached detail gets only the dialog update. Otherwise the detail's
            // flag is synced and the detail is stored back in detailCache under its own dialogId.
            LocalRPC.LBaseChatDialogDetail detail = DialogManager.SingletonHolder.instance.getDetail(dialog.dialogId);
            if (detail != null) {
                detail.muteFlag = dialog.muteFlag;
                DialogManager.SingletonHolder.instance.detailCache.put(detail.dialogId, detail);
            }
            ((ObservableEmitter) observer).onNext(requestHand.errorCode);
        } else {
            observer.onError(new RuntimeException("Mute update failed with error code " + requestHand.errorCode));
        }
    }
}
