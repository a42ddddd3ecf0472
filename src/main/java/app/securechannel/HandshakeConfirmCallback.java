/*
 * Send callback for a handshake confirmation request. On failure it puts the ConnectManager into
 * state 5 and tells its listeners with type 2 and the cause, as startHandshake's own callback
 * does. On success it only logs the request with the handshake start time.
 */
package app.securechannel;

import com.yy.comm.utils.LogUtils;

import app.message.MessageSender;

public final class HandshakeConfirmCallback implements MessageSender.SendCallback {
    public final ConnectManager handshaker;
    public final PendingRequest request;

    @Override
    public final void onFailure(Throwable th) {
        handshaker.state = 5;
        LogUtils.formatError("c", "[confirmHandshake] snd fail authStartTime:" + handshaker.authStartTime + " authEndTime:0 req=" + request.toString(), th);
        handshaker.dispatchCurrent(2, th);
    }

    @Override
    public final void onSuccess() {
        LogUtils.logInfo("c", "[confirmHandshake] send ok \n authStartTime:" + handshaker.authStartTime + "\n authEndTime:0\n req=" + request.toString());
    }

    public HandshakeConfirmCallback(ConnectManager connectManager, PendingRequest pendingRequest) {
        this.handshaker = connectManager;
        this.request = pendingRequest;
    }
}
