/*
 * Per-request callback that MsgSendQueue.sendMsg attaches to each send. A failed socket send hands
 * the request's MessageCallback, if any, to MsgProcessor as a CallbackTask with code 3 and logs
 * the error with the command description. A successful send only adds a line to the request's log
 * entry.
 */
package app.securechannel;

import com.yy.comm.utils.LogUtils;

import app.listeners.MessageCallback;
import app.message.MessageSender;
import app.message.process.CallbackTask;
import app.message.process.MsgProcessor;
import app.rpc.codec.RpcParserRegistry;
import log.LogManager;

public final class SendCallback implements MessageSender.SendCallback {
    public final PendingRequest request;

    @Override
    public final void onFailure(Throwable th) {
        // The request is not removed from processTaskQueue here, so TimeoutChecker still retries
        // or expires it later.
        PendingRequest pendingRequest = request;
        MessageCallback messageCallback = pendingRequest.callback;
        if (messageCallback != null) {
            MsgProcessor processor = MsgProcessor.InstanceHolder.instance;
            processor.getClass();
            processor.executeProcess(new CallbackTask(3, messageCallback));
        }
        String formatError = LogUtils.formatError(pendingRequest.getTag(),
                "send msg error !!!:\n msg:" + pendingRequest.toString() +
                        RpcParserRegistry.getInstance().describeCmd(pendingRequest.destId), th);
        LogManager.InstanceHolder.INSTANCE.appendLog(pendingRequest.getTag(), formatError);
    }

    @Override
    public final void onSuccess() {
        LogManager.InstanceHolder.INSTANCE.tryAppendToEntry(request.getTag(), " send to socket channel success callback");
    }

    public SendCallback(PendingRequest pendingRequest) {
        this.request = pendingRequest;
    }
}
