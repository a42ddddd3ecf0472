package app.chat2;

import app.listeners.MessageCallback;
import app.message.process.RpcResponse;
import io.reactivex.ObservableEmitter;

/**
 * Adapts an RPC callback to a stream emitter by emitting only the error code.
 */
public final class IntCallbackObserver implements MessageCallback {
    public final ObservableEmitter emitter;

    public IntCallbackObserver(ObservableEmitter observer3) {
        this.emitter = observer3;
    }

    @Override
    public void onResult(RpcResponse rpcResponse) {
        ((ObservableEmitter) this.emitter).onNext(rpcResponse.errorCode);
    }
}
