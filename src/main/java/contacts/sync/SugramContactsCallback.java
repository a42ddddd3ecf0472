/*
 * Handles the server's contact list reply: it clears the selection, adds each user with a positive
 * uid to the shared ContactCache, caches each converted user in DialogManager, replaces the stored
 * friend users in the IM database with the added contacts, and emits the cache once before
 * completing. loadContacts takes this emitted cache in place of the friends cache.
 */
package contacts.sync;

import org.telegram.net.ContactRpc;
import org.telegram.net.RpcStructure;

import io.reactivex.ObservableEmitter;

import app.chat2.DialogManager;

import app.contact.ContactCache;

import contacts.ContactConverter;

import app.chat4.IMApi;

import app.listeners.MessageCallback;


import app.message.process.RpcResponse;

public final class SugramContactsCallback implements MessageCallback {
    public final SugramContactsSource source;
    public final ObservableEmitter emitter;

    public SugramContactsCallback(SugramContactsSource sugramContactsSource, ObservableEmitter emitter) {
        this.source = sugramContactsSource;
        this.emitter = emitter;
    }

    @Override
    public final void onResult(RpcResponse response) {
        // A non-zero error code, or a null user list, ends the stream without a value; an error
        // would reach subscribers that have no error handler.
        if (response.errorCode == 0) {
            ContactRpc.GetSugramContactsResp resp = (ContactRpc.GetSugramContactsResp) response.message;
            if (resp.getUserList() == null) {
                ((ObservableEmitter) this.emitter).onComplete();
                return;
            }

            // Clearing first means the selection holds only users from this reply.
            this.source.store.clearSelected();
            for (RpcStructure.User user : resp.getUserList()) {
                // Entries with uid 0 or below are not added to the store, yet they are still
                // converted and cached in DialogManager on the next line.
                if (user != null && user.getUid() > 0L) {
                    this.source.store.addContact(ContactConverter.fillUserInfo(null, user));
                }
                DialogManager.SingletonHolder.instance.cacheContactUser(ContactConverter.fillUserInfo(null, user));
            }
            ContactCache cache = this.source.store;
            IMApi imApi = IMApi.IMApiHolder.instance;
            // Non-friend users are deleted before the added contacts are saved, so the saved set
            // is the one left afterwards.
            imApi.db.deleteNonFriendUsers();
            imApi.db.saveUsers(cache.addedContacts);
            ObservableEmitter emitter = this.emitter;
            ContactCache result = this.source.store;
            ((ObservableEmitter) emitter).onNext(result);
            ((ObservableEmitter) this.emitter).onComplete();
        } else {
            ((ObservableEmitter) this.emitter).onComplete();
        }
    }
}
