package app.endpoint;

import ad.q_2;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;

import nd.a0_2;

import app.message.process.RpcResponse;

/**
 * Sends the message when a subscriber attaches, so each subscription sends the request again.
 */
public final class RpcSource implements q_2<RpcResponse<Object>> {
    public final NettyEndpoint endpoint;
    public final Message message;

    public RpcSource(NettyEndpoint endpoint, GeneratedMessageV3 message) {
        this.endpoint = endpoint;
        this.message = message;
    }

    @Override
    public final void T(a0_2.a_2 emitter) {
        RpcEmitterObserver observer = new RpcEmitterObserver(emitter);
        endpoint.send(message, observer);
    }
}
