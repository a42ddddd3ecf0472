package app.chat2;

import app.listeners.MessageCallback;
import app.message.process.RpcResponse;
import observable.Observer3;
import streams.CreateSource;

/**
 * Passes each RPC response on to the result observer as the next item.
 */
public final class ResultForwarder implements MessageCallback {
    public final Observer3 subscriber;

    public ResultForwarder(CreateSource.ResultObserver resultObserver) {
        this.subscriber = resultObserver;
    }

    @Override
    public final void onResult(RpcResponse rpcResponse) {
        ((CreateSource.ResultObserver) this.subscriber).onNext(rpcResponse);
    }
}
