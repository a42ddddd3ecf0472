package app.endpoint;

import io.reactivex.ObservableOnSubscribe;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;

import io.reactivex.internal.operators.observable.ObservableCreate;

import app.message.process.RpcResponse;

/**
 * Sends the message when a subscriber attaches, so each subscription sends the request again.
 */
public final class RpcSource implements ObservableOnSubscribe<RpcResponse<Object>> {
    public final NettyEndpoint endpoint;
    public final Message message;

    public RpcSource(NettyEndpoint endpoint, GeneratedMessageV3 message) {
        this.endpoint = endpoint;
        this.message = message;
    }

    @Override
    public final void T(ObservableCreate.a_2 emitter) {
        RpcEmitterObserver observer = new RpcEmitterObserver(emitter);
        endpoint.send(message, observer);
    }
}
