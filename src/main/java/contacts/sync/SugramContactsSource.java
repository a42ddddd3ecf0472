/*
 * Requests the server's contact list when subscribed, excluding users already matched from the
 * phone book; SugramContactsCallback fills this store and ends the stream.
 */
package contacts.sync;

import org.telegram.net.ContactRpc;

import io.reactivex.ObservableOnSubscribe;

import app.contact.ContactCache;

import app.endpoint.NettyEndpoint;
import io.reactivex.ObservableEmitter;


public final class SugramContactsSource implements ObservableOnSubscribe<ContactCache> {
    public final ContactCache store;

    public SugramContactsSource(ContactCache contactStore) {
        this.store = contactStore;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        ContactRpc.GetSugramContactsReq.Builder builder = ContactRpc.GetSugramContactsReq.newBuilder();
        // The except-matched flag asks the server to leave out users already matched by the
        // phone-book upload.
        builder.setExceptMatchedFlag(true);
        NettyEndpoint.getInstance().send(builder.build(), new SugramContactsCallback(this, emitter));
    }
}
