package app.group;

import reactive.Observer3;
import app.listeners.MessageCallback;
import app.message.process.RpcResponse;
import operators.GroupSelectActivity;

/**
 * Adapts the endpoint's reply callback to the request's observer, forwarding each reply unchanged.
 */
public final class CreateGroupCallback
        implements MessageCallback {
    public final Observer3 observer;

    public CreateGroupCallback(GroupSelectActivity.ResultObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onResult(RpcResponse rpcResponse) {
        ((GroupSelectActivity.ResultObserver) observer).onNext(rpcResponse);
    }
}
