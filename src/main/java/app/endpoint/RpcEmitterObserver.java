package app.endpoint;

import io.reactivex.ObservableEmitter;

import app.listeners.MessageCallback;

import io.reactivex.internal.operators.observable.ObservableCreate;

import app.message.process.RpcResponse;

/**
 * Passes every RPC result straight to the emitter as a next item, whatever its error code.
 */
public final class RpcEmitterObserver implements MessageCallback<Object> {

    public final ObservableEmitter emitter;

    public RpcEmitterObserver(ObservableCreate.a_2 emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onResult(RpcResponse<Object> result) {
        ((ObservableCreate.a_2) emitter).onNext(result);
    }
}
