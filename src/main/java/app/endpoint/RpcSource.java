/*
 * ObservableOnSubscribe behind NettyEndpoint.sendAsync: on each subscription it sends the stored
 * message through endpoint.send with an RpcEmitterObserver as callback. Every subscriber therefore
 * triggers its own send and receives that request's responses.
 */
package app.endpoint;

import io.reactivex.ObservableOnSubscribe;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;


import app.message.process.RpcResponse;
import io.reactivex.ObservableEmitter;

public final class RpcSource implements ObservableOnSubscribe<RpcResponse<Message>> {
    public final NettyEndpoint endpoint;
    public final Message message;

    public RpcSource(NettyEndpoint endpoint, GeneratedMessageV3 message) {
        this.endpoint = endpoint;
        this.message = message;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        RpcEmitterObserver observer = new RpcEmitterObserver(emitter);
        // If sendRequest refuses the message type (cmdId -1), the callback is never called and the
        // subscriber receives nothing.
        endpoint.send(message, observer);
    }
}
