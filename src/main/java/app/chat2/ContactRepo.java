/*
 * Contact operations exposed as Observables. blockContact and unblockContact send a
 * BlockContactsReq through NettyEndpoint on the computation scheduler, and IntCallbackObserver
 * emits the reply's error code. A map step on the main thread then updates ContactManager's
 * in-memory ContactCache and the local database only when that code is 0, and posts ContactEvent
 * 1. The profile and find-me requests return sendAsync's Observable directly, without choosing
 * schedulers.
 */
package app.chat2;

import app.chat4.IMApi;
import app.contact.ContactDetail;
import app.contact.ContactEvent;
import app.contact.ContactCache;
import app.endpoint.NettyEndpoint;
import app.message.process.RpcResponse;
import com.yy.imui.message.bean.LocalRPC;
import contacts.sync.ContactManager;
import io.reactivex.functions.Function;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableEmitter;
import org.telegram.net.ContactRpc;
import org.telegram.net.UserRpc;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public final class ContactRepo {
    /**
     * Nothing is sent until subscription. The emitted value is the server error code, and 0 is the
     * only value that changes local state.
     */
    public static Observable<Integer> blockContact(final long uid) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter emitter) {
                ContactRpc.BlockContactsReq.Builder req;
                req = ContactRpc.BlockContactsReq.newBuilder();
                req.setContactUid(uid);
                req.setBlockFlag(true);
                NettyEndpoint.getInstance()
                        .send(req.build(), new IntCallbackObserver(emitter));
            }


        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .map(new Function() {
                    @Override
                    public Object apply(Object o) {
                        Integer item = (Integer) o;
                        // Non-zero codes skip every local change and are passed downstream
                        // unchanged.
                        if (item == 0) {
                            ContactManager manager = ContactManager.Companion.instance;
                            ContactDetail detail = manager.findContact(uid);
                            // A uid that is not in the contact list is built from the cached
                            // dialog user: name, alias as remark, and small avatar. If no user is
                            // cached either, only the uid is set.
                            if (detail == null) {
                                detail = new ContactDetail();
                                detail.uid = uid;
                                LocalRPC.LUser user = DialogManager.SingletonHolder.instance
                                        .getUser(uid);
                                if (user != null) {
                                    detail.name = user.name;
                                    detail.remark = user.alias;
                                    detail.avatarUrl = user.smallAvatarUrl;
                                }
                            }
                            // Added first so that the contactsById lookup below can find the
                            // entry. When the id is still absent there, nothing moves to the
                            // blocked lists.
                            manager.dataStore.addContact(detail);
                            // Move the contact out of the regular lists into the blocked ones
                            long contactUid = detail.uid;
                            ContactCache store = manager.dataStore;
                            ContactDetail removed;
                            // Removes the contact from every regular view: the id map, the list,
                            // and the name map keyed by nickname. It is also removed from the
                            // added-by-dialog map and list when present there.
                            if (store.contactsById.containsKey(contactUid)) {
                                removed = (ContactDetail) store.contactsById.get(contactUid);
                                store.contactsById.remove(Long.valueOf(contactUid));
                                store.contacts.remove(removed);
                                store.contactsByName.remove(removed.nickname);
                                if (store.addedByDialog.containsKey(contactUid)) {
                                    store.addedByDialog.remove(Long.valueOf(contactUid));
                                    store.addedContacts.remove(removed);
                                }
                            } else {
                                removed = null;
                            }
                            // The object moved into the blocked list and map is the one taken from
                            // contactsById. The database write below uses detail.
                            if (removed != null) {
                                removed.isBlocked = true;
                                store.blockedContacts.add(removed);
                                store.blockedById.put(contactUid, removed);
                            }
                            IMApi.IMApiHolder.instance.db
                                    .saveUser(detail);
                            // Posted after any successful block, even when nothing was moved in
                            // the cache.
                            ContactEvent.post(1);
                        }
                        return item;
                    }
                });
    }

    /**
     * Undoes blockContact: the same request with blockFlag false; on code 0 the blocked entry goes
     * back to the regular lists.
     */
    public static Observable<Integer> unblockContact(final long uid) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter emitter) {
                ContactRpc.BlockContactsReq.Builder req;
                req = ContactRpc.BlockContactsReq.newBuilder();
                req.setContactUid(uid);
                req.setBlockFlag(false);
                NettyEndpoint.getInstance()
                        .send(req.build(), new IntCallbackObserver(emitter));
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .map(new Function() {
                    @Override
                    public Object apply(Object o) {
                        Integer item = (Integer) o;
                        if (item == 0) {
                            ContactCache store = ContactManager.Companion.instance.dataStore;
                            // Only entries found in blockedById by this uid are restored. When
                            // there is none, the event is still posted but no cache or database
                            // change happens.
                            ContactDetail removed = store.blockedById.remove(uid);
                            if (removed != null) {
                                store.blockedContacts.remove(removed);
                                removed.isBlocked = false;
                                // Put back in the regular lists through addContact with isBlocked
                                // cleared, then saved in that state.
                                store.addContact(removed);
                                IMApi.IMApiHolder.instance.db.saveUser(removed);
                            }
                            ContactEvent.post(1);
                        }
                        return item;
                    }
                });
    }

    /**
     * The request carries exactly one uid, the one passed in.
     */
    public static Observable<RpcResponse<UserRpc.GetUserProfilesByUidsResp>> getUserProfiles(
            long uid) {
        final UserRpc.GetUserProfilesByUidsReq.Builder req;
        req = UserRpc.GetUserProfilesByUidsReq.newBuilder();
        req.addUids(uid);
        return NettyEndpoint.getInstance()
                .sendAsync(req.build());
    }

    /**
     * Asks whether others may find or add the signed-in user (QR code, phone number); the reply
     * is GetFindMeByPhoneNumberConfigResp.
     */
    public static Observable<RpcResponse<UserRpc.GetFindMeByPhoneNumberConfigResp>> getFindMeConfig() {
        return NettyEndpoint.getInstance()
                .sendAsync(UserRpc.GetFindMeByPhoneNumberConfigReq.newBuilder().build());
    }
}
