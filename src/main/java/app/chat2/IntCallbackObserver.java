/*
 * Callback adapter that forwards only the integer errorCode of any RpcResponse to an Rx emitter.
 * ContactRepo's block and unblock map steps read that code.
 */
package app.chat2;

import app.listeners.MessageCallback;
import app.message.process.RpcResponse;
import io.reactivex.ObservableEmitter;

public final class IntCallbackObserver implements MessageCallback {
    public final ObservableEmitter emitter;

    public IntCallbackObserver(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onResult(RpcResponse rpcResponse) {
        this.emitter.onNext(rpcResponse.errorCode);
    }
}
