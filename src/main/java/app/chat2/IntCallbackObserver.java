package app.chat2;

import app.listeners.MessageCallback;
import app.message.process.RpcResponse;
import operators.CreateOperator.ResultObserver;
import reactive.Observer3;

/**
 * Adapts an RPC callback to a stream emitter by emitting only the error code.
 */
public final class IntCallbackObserver implements MessageCallback {
    public final Observer3 emitter;

    public IntCallbackObserver(ResultObserver observer3) {
        this.emitter = observer3;
    }

    @Override
    public void onResult(RpcResponse rpcResponse) {
        ((ResultObserver) this.emitter).onNext(rpcResponse.errorCode);
    }
}
