/*
 * Flowable source that makes sure a dialog has its decryption key before its messages are handled.
 * If the dialog's AES key or IV is empty, it sends a GetDialogKeyReq for that one dialog over the
 * Netty endpoint and leaves the emission to DialogKeyCallback. Otherwise it emits 0 at once.
 */
package app.chat.sync;

import android.text.TextUtils;

import com.yy.comm.utils.LogUtils;
import com.yy.imm.monitor.MsgMonitor.GetMsgRecord;
import com.yy.imui.message.bean.LDialog;

import io.reactivex.FlowableOnSubscribe;
import app.chat2.DialogManager;
import app.endpoint.NettyEndpoint;
import app.message.MessageSeq;
import log.LogManager;

import java.util.ArrayList;

import org.telegram.net.PrivateChatRpc;
import io.reactivex.FlowableEmitter;

public final class DialogKeyFetcher implements FlowableOnSubscribe<Integer> {
    public final long dialogId;
    public final String tag;
    public final GetMsgRecord record;

    public DialogKeyFetcher(long dialogId, GetMsgRecord record) {
        this.dialogId = dialogId;
        this.tag = "SendMsg";
        this.record = record;
    }

    @Override
    public final void subscribe(FlowableEmitter responseCallback) {
        DialogManager dialogManager = DialogManager.SingletonHolder.instance;
        LDialog dialog = dialogManager.getOrCreateDialog(dialogId);
        // Either field being empty is enough to request both, because the callback overwrites key
        // and IV together.
        if (TextUtils.isEmpty(dialog.aesIV) || TextUtils.isEmpty(dialog.aesKey)) {
            String msg = LogUtils.format(tag, "== 没有解密key ------> 请求服务器 dialogId: " + dialogId);
            LogManager.InstanceHolder.INSTANCE.appendLog(tag, msg);
            ArrayList<Long> destIdList = new ArrayList<Long>();
            destIdList.add(dialog.dialogId);
            PrivateChatRpc.GetDialogKeyReq.Builder builder = PrivateChatRpc.GetDialogKeyReq.newBuilder();
            builder.addAllDestId(destIdList);
            PrivateChatRpc.GetDialogKeyReq getDialogKeyReq = builder.build();
            MessageSeq.PendingMessage pendingMessage = new MessageSeq.PendingMessage(getDialogKeyReq);
            // The request time and sequence number go on the shared record so that
            // DialogKeyCallback can add the response time to the same record; the offset is reset
            // to 0 for this request.
            record.startReqTime = System.currentTimeMillis();
            record.getNewMsgSeq = pendingMessage.seq;
            record.getNewMsgOffset = 0L;
            NettyEndpoint.getInstance().sendRequest(pendingMessage, new DialogKeyCallback(this, dialog, responseCallback));
        } else {
            // 已有dialogKey
            responseCallback.onNext(0);
        }
    }
}
