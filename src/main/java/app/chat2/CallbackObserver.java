/*
 * Adapts an RPC callback to an RxJava emitter: each result passes only the response's errorCode to
 * the emitter, and the response message itself is dropped.
 */
package app.chat2;

import app.listeners.MessageCallback;
import app.message.process.RpcResponse;
import com.google.protobuf.Message;
import io.reactivex.ObservableEmitter;

public final class CallbackObserver<T extends Message> implements MessageCallback<Message> {
    public final ObservableEmitter emitter;

    public CallbackObserver(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onResult(RpcResponse<Message> rpcResponse) {
        this.emitter.onNext(rpcResponse.errorCode);
    }
}
