/*
 * Bridges the network callback of a create-group RPC into an RxJava stream by pushing each
 * response into the emitter it wraps.
 */
package app.group;

import io.reactivex.ObservableEmitter;
import app.listeners.MessageCallback;
import app.message.process.RpcResponse;

public final class CreateGroupCallback
        implements MessageCallback {
    public final ObservableEmitter observer;

    public CreateGroupCallback(ObservableEmitter observer) {
        this.observer = observer;
    }

    @Override
    public void onResult(RpcResponse rpcResponse) {
        ((ObservableEmitter) observer).onNext(rpcResponse);
    }
}
