/*
 * Wraps a single delete-contact RPC as an Observable source. Each subscribe sends one
 * DelContactsReq for the uid through the shared NettyEndpoint. The reply callback then ends the
 * stream with either onNext(uid) and onComplete, or onError.
 */
package contacts;

import org.telegram.net.ContactRpc;

import app.contact.CodedException;
import app.endpoint.NettyEndpoint;
import app.listeners.MessageCallback;
import app.message.process.RpcResponse;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Removes a friend on the server and emits its uid, or fails with the server's CodedException.
 */
public final class DelContactTask implements ObservableOnSubscribe<Long> {
    public final long uid;

    public DelContactTask(long uid) {
        this.uid = uid;
    }

    @Override
    public void subscribe(final ObservableEmitter<Long> emitter) {
        ContactRpc.DelContactsReq request = ContactRpc.DelContactsReq.newBuilder()
                .addContactUids(uid)
                .build();
        NettyEndpoint.getInstance().send(request, new MessageCallback<ContactRpc.DelContactsResp>() {
            @Override
            public void onResult(RpcResponse<ContactRpc.DelContactsResp> response) {
                // The response's own errorCode is checked first. The message body's errorCode
                // decides only when that code is 0 and a body exists. For example, 0 with a body
                // code of 5 fails with code 5.
                int code = response.errorCode;
                // A null body with errorCode 0 counts as success.
                if (code == 0 && response.message != null) {
                    code = response.message.getErrorCode();
                }
                if (code != 0) {
                    // The text always comes from the response's errorMessage, even when the code
                    // came from the body.
                    emitter.onError(new CodedException(code, response.errorMessage));
                    return;
                }
                // Emits the constructor's uid, not a value read from the reply.
                emitter.onNext(uid);
                emitter.onComplete();
            }
        });
    }
}
