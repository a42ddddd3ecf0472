/*
 * Completes a dialog-key request started by DialogKeyFetcher. It stamps the response time on the
 * fetcher's record, and on success copies the key version, AES key and IV for the dialog out of
 * the response map and saves the dialog. It then emits exactly one Integer to the Flowable
 * emitter: 1 for any successful reply and -1 for an error reply.
 */
package app.chat.sync;

import com.google.protobuf.Message;
import com.yy.comm.utils.LogUtils;
import com.yy.imui.message.bean.LDialog;

import io.reactivex.FlowableEmitter;
import app.chat2.DialogManager;
import app.listeners.MessageCallback;
import app.message.process.RpcResponse;
import log.LogManager;

import java.util.HashMap;

import org.telegram.net.PrivateChatRpc;
import org.telegram.net.RpcStructure;

public final class DialogKeyCallback implements MessageCallback<Message> {
    public final DialogKeyFetcher fetcher;
    public final LDialog dialog;
    public final FlowableEmitter responseCallback;

    public DialogKeyCallback(DialogKeyFetcher fetcher, LDialog dialog, FlowableEmitter emitter) {
        this.fetcher = fetcher;
        this.dialog = dialog;
        this.responseCallback = emitter;
    }

    @Override
    public final void onResult(RpcResponse result) {
        // Starts as the failure result; only a zero error code changes it to 1.
        int key = -1;
        fetcher.record.respTime = System.currentTimeMillis();
        if (result.errorCode == 0) {
            PrivateChatRpc.GetDialogKeyResp response = (PrivateChatRpc.GetDialogKeyResp) result.message;
            HashMap<String, RpcStructure.AesKeyAndIV> map = new HashMap<String, RpcStructure.AesKeyAndIV>();
            map.putAll(response.getEntryMap());
            // A successful reply without an entry for this dialog id still yields 1, but the
            // dialog keeps its previous key fields.
            if (map.get(String.valueOf(dialog.dialogId)) != null) {
                dialog.dialogKeyVersion = response.getDialogKeyVersion();
                dialog.aesKey = map.get(String.valueOf(dialog.dialogId)).getAesKey();
                dialog.aesIV = map.get(String.valueOf(dialog.dialogId)).getAesIV();
                DialogManager.SingletonHolder.instance.saveDialog(dialog);
                String msg = LogUtils.format(fetcher.tag, "服务器成功回包 keyVersion " + response.getDialogKeyVersion());
                LogManager.InstanceHolder.INSTANCE.appendLog(fetcher.tag, msg);
            }
            key = 1;
        } else {
            // 获取解密key失败！！！
            String msg = LogUtils.format(fetcher.tag, "[getDialogKey] ids=" + fetcher.dialogId + " , response=" + result.toString());
            LogManager.InstanceHolder.INSTANCE.appendLog(fetcher.tag, msg);
        }
        Integer eventResult = key;
        responseCallback.onNext(eventResult);
    }
}
