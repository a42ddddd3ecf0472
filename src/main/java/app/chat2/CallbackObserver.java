package app.chat2;

import app.listeners.MessageCallback;
import app.message.process.RpcResponse;
import com.google.protobuf.Message;
import operators.CreateOperator.ResultObserver;
import reactive.Observer3;

/**
 * Emits only the RPC error code; the response payload is discarded.
 */
public final class CallbackObserver<T extends Message> implements MessageCallback<Message> {
    public final Observer3 emitter;

    public CallbackObserver(ResultObserver emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onResult(RpcResponse<Message> rpcResponse) {
        ((ResultObserver) this.emitter).onNext(rpcResponse.errorCode);
    }
}
