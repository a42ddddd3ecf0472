/*
 * Turns the server reply to an add-admin request into one integer code for the emitter, reloading
 * the group's dialog detail when the server reports success.
 */
package app.group;

import com.google.protobuf.Message;

import org.telegram.net.GroupChatRpc;

import app.listeners.MessageCallback;
import app.message.process.RpcResponse;
import app.chat2.DialogManager;
import io.reactivex.ObservableEmitter;

public final class AddAdminResultHandler implements MessageCallback {
    public final AddAdminRequest request;
    public final ObservableEmitter emitter;

    public AddAdminResultHandler(AddAdminRequest request, ObservableEmitter emitter) {
        this.request = request;
        this.emitter = emitter;
    }

    @Override
    public void onResult(RpcResponse result) {
        int errorCode = result.errorCode;
        Message message = result.message;
        if (errorCode == 0 && message != null) {
            GroupChatRpc.AddGroupChatAdminResp resp = (GroupChatRpc.AddGroupChatAdminResp) message;
            if (resp.getErrorCode() == 0) {
                DialogManager manager = DialogManager.SingletonHolder.instance;
                manager.loadDialogDetail(manager.getOrCreateDialog(request.picker.targetId));
            }
        }
        // The response's own error code wins whenever a message is present; only a missing message
        // falls back to the transport code, so transport 0 with response code 7 emits 7.
        Integer code = message != null ? ((GroupChatRpc.AddGroupChatAdminResp) message).getErrorCode() : errorCode;
        ((ObservableEmitter) emitter).onNext(code);
    }
}
