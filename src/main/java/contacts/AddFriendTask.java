/*
 * Sends one AddFriendReq when subscribed, through the endpoint's callback API. The reply becomes a
 * single contact followed by completion, or a CodedException error.
 */
package contacts;

import org.telegram.net.ContactRpc;

import app.contact.CodedException;
import app.contact.ContactDetail;
import app.endpoint.NettyEndpoint;
import app.listeners.MessageCallback;
import app.message.process.RpcResponse;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Adds a user as a friend (putType: where the user was found — group, QR code, contact card ...)
 * and emits the new contact, or fails with the server's CodedException.
 */
public final class AddFriendTask implements ObservableOnSubscribe<ContactDetail> {
    public final int putType;
    public final long uid;

    public AddFriendTask(int putType, long uid) {
        this.putType = putType;
        this.uid = uid;
    }

    @Override
    public void subscribe(final ObservableEmitter<ContactDetail> emitter) {
        ContactRpc.AddFriendReq request = ContactRpc.AddFriendReq.newBuilder()
                .setContactUid(uid)
                .setPutType(putType)
                .build();
        NettyEndpoint.getInstance().send(request, new MessageCallback<ContactRpc.AddFriendResp>() {
            @Override
            public void onResult(RpcResponse<ContactRpc.AddFriendResp> response) {
                // There are two error layers. When the transport code is 0 and a body exists, it
                // is replaced by the code inside AddFriendResp. For example, transport 0 with body
                // code 5 fails with 5, and transport 0 with no body fails with code 0.
                int code = response.errorCode;
                String message = response.errorMessage;
                if (code == 0 && response.message != null) {
                    code = response.message.getErrorCode();
                    message = response.message.getErrorMessage();
                }
                if (code != 0 || response.message == null) {
                    emitter.onError(new CodedException(code, message));
                    return;
                }
                // uid and isFriend are set after conversion, so the emitted contact carries the
                // requested uid and friend state whatever the returned user says.
                ContactDetail contact = ContactConverter.fillUserInfo(null, response.message.getUser());
                contact.uid = uid;
                contact.isFriend = true;
                emitter.onNext(contact);
                emitter.onComplete();
            }
        });
    }
}
