package app.group;

import reactive.Observer3;
import app.listeners.MessageCallback;
import app.message.process.RpcResponse;
import operators.GroupSelectActivity;

/**
 * Forwards the delete reply from the endpoint to the request's observer unchanged.
 */
public final class DeleteMemberCallback
        implements MessageCallback {
    public final Observer3 observer;

    public DeleteMemberCallback(GroupSelectActivity.ResultObserver observer) {
        this.observer = observer;
    }


    @Override
    public void onResult(RpcResponse rpcResponse) {
        ((GroupSelectActivity.ResultObserver) observer).onNext(rpcResponse);
    }
}
