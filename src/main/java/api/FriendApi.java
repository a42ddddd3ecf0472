/*
 * Three contact RPCs are each wrapped in a deferred Observable. Nothing is sent until
 * subscription, and every new subscription sends its request again through NettyEndpoint. The
 * MessageCallback either emits one value and then completes, or signals a single error.
 * fetchFriendApplies and acceptFriend turn a failed response into a CodedException, while
 * deleteFriendApply reports every outcome as a boolean. acceptFriend also stores the applicant in
 * the contact store and the chat database before it posts ContactEvent 1 and emits.
 */
package api;

import org.telegram.net.ContactRpc;

import app.chat4.IMApi;
import app.contact.CodedException;
import app.contact.ContactDetail;
import app.contact.ContactEvent;
import app.endpoint.NettyEndpoint;
import app.listeners.MessageCallback;
import app.message.process.RpcResponse;
import com.yy.imui.model.DialogInfo;
import contacts.ContactConverter;
import contacts.sync.ContactManager;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * The friend applications sent to the signed-in user: a page of them, accepting one (the applicant
 * becomes a contact) and deleting one. Each call sends its request when subscribed.
 */
public final class FriendApi {
    /**
     * The class holds no fields, so this one eagerly created instance serves every caller.
     */
    private static final FriendApi INSTANCE = new FriendApi();

    public static FriendApi instance() {
        return INSTANCE;
    }

    /** Page {@code page} (from 1) of the applications, newest first; fails with the server's code. */
    public Observable<ContactRpc.GetFriendApplyListResp> fetchFriendApplies(final int page) {
        // Observable.create defers the send to subscribe, so an Observable that is never
        // subscribed sends nothing.
        return Observable.create(new ObservableOnSubscribe<ContactRpc.GetFriendApplyListResp>() {
            @Override
            public void subscribe(final ObservableEmitter<ContactRpc.GetFriendApplyListResp> emitter) {
                NettyEndpoint.getInstance().send(ContactRpc.GetFriendApplyListReq.newBuilder().setPageNo(page).build(),
                        new MessageCallback<ContactRpc.GetFriendApplyListResp>() {
                            @Override
                            public void onResult(RpcResponse<ContactRpc.GetFriendApplyListResp> response) {
                                // Both conditions are checked: a response with code 0 but no
                                // message still fails, with a CodedException carrying code 0.
                                if (response.errorCode != 0 || response.message == null) {
                                    emitter.onError(new CodedException(response.errorCode, response.errorMessage));
                                    return;
                                }
                                // Exactly one page is emitted per subscription. Fetching another
                                // page needs another call with the next page number.
                                emitter.onNext(response.message);
                                emitter.onComplete();
                            }
                        });
            }
        });
    }

    /** Emits whether the server removed the application of row {@code rowId}. */
    public Observable<Boolean> deleteFriendApply(final long rowId) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                NettyEndpoint.getInstance().send(ContactRpc.DeleteFriendApplyReq.newBuilder().setRowId(rowId).build(),
                        new MessageCallback<ContactRpc.DeleteFriendApplyResp>() {
                            @Override
                            public void onResult(RpcResponse<ContactRpc.DeleteFriendApplyResp> response) {
                                // A nonzero code becomes false instead of an error, so subscribers
                                // never see the server's code or message for a failed delete.
                                emitter.onNext(response.errorCode == 0);
                                emitter.onComplete();
                            }
                        });
            }
        });
    }

    /**
     * Accepts the application of {@code userId}: the applicant joins the local contacts (the
     * contact lists reload on ContactEvent 1) and is emitted as a DialogInfo.
     */
    public Observable<DialogInfo> acceptFriend(final long userId) {
        return Observable.create(new ObservableOnSubscribe<DialogInfo>() {
            @Override
            public void subscribe(final ObservableEmitter<DialogInfo> emitter) {
                NettyEndpoint.getInstance().send(ContactRpc.AgreeFriendApplyReq.newBuilder().setUserId(userId).build(),
                        new MessageCallback<ContactRpc.AgreeFriendApplyResp>() {
                            @Override
                            public void onResult(RpcResponse<ContactRpc.AgreeFriendApplyResp> response) {
                                if (response.errorCode != 0 || response.message == null) {
                                    emitter.onError(new CodedException(response.errorCode, response.errorMessage));
                                    return;
                                }
                                // The contact is built from the user the server returns. uid and
                                // isFriend are then set here, so they reflect the accepted request
                                // whatever that user object holds.
                                ContactDetail contact = ContactConverter.fillUserInfo(null, response.message.getUser());
                                contact.uid = userId;
                                contact.isFriend = true;
                                // The contact goes first into the in-memory store and then into
                                // the chat database. Only after both does the event fire, so lists
                                // that reload on ContactEvent 1 already find the new contact.
                                ContactManager.Companion.instance.dataStore.addContact(contact);
                                IMApi.IMApiHolder.instance.db.saveUser(contact);
                                ContactEvent.post(1);
                                // The DialogInfo carries the stored contact's nickname, remark and
                                // avatar, so it matches what the reloaded lists show.
                                emitter.onNext(new DialogInfo(userId, contact.nickname, contact.remark, contact.avatarUrl));
                                emitter.onComplete();
                            }
                        });
            }
        });
    }
}
