/*
 * Adapts a MessageCallback to an RxJava emitter: each RPC response is pushed with onNext, and
 * nothing here completes the stream or signals an error.
 */
package app.chat2;

import app.listeners.MessageCallback;
import app.message.process.RpcResponse;
import io.reactivex.ObservableEmitter;

public final class ResultForwarder implements MessageCallback {
    public final ObservableEmitter subscriber;

    public ResultForwarder(ObservableEmitter resultObserver) {
        this.subscriber = resultObserver;
    }

    @Override
    public final void onResult(RpcResponse rpcResponse) {
        this.subscriber.onNext(rpcResponse);
    }
}
