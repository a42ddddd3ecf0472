/*
 * Bridges MessageCallback to an RxJava emitter: each RpcResponse given to onResult is pushed
 * downstream with onNext. It never calls onComplete or onError, so the Observable stays open after
 * a response.
 */
package app.endpoint;

import com.google.protobuf.Message;

import io.reactivex.ObservableEmitter;

import app.listeners.MessageCallback;


import app.message.process.RpcResponse;

public final class RpcEmitterObserver implements MessageCallback<Message> {

    public final ObservableEmitter emitter;

    public RpcEmitterObserver(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onResult(RpcResponse<Message> result) {
        ((ObservableEmitter) emitter).onNext(result);
    }
}
