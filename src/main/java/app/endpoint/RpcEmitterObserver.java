package app.endpoint;

import ad.p_2;

import app.listeners.MessageCallback;

import nd.a0_2;

import app.message.process.RpcResponse;

/**
 * Passes every RPC result straight to the emitter as a next item, whatever its error code.
 */
public final class RpcEmitterObserver implements MessageCallback<Object> {

    public final p_2 emitter;

    public RpcEmitterObserver(a0_2.a_2 emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onResult(RpcResponse<Object> result) {
        ((a0_2.a_2) emitter).onNext(result);
    }
}
