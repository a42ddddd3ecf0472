/*
 * Bridges the network callback of a delete-members RPC into an RxJava stream by pushing each
 * response into the emitter it wraps.
 */
package app.group;

import io.reactivex.ObservableEmitter;
import app.listeners.MessageCallback;
import app.message.process.RpcResponse;

public final class DeleteMemberCallback
        implements MessageCallback {
    public final ObservableEmitter observer;

    public DeleteMemberCallback(ObservableEmitter observer) {
        this.observer = observer;
    }


    @Override
    public void onResult(RpcResponse rpcResponse) {
        ((ObservableEmitter) observer).onNext(rpcResponse);
    }
}
