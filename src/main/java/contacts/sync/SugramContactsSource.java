package contacts.sync;

import org.telegram.net.ContactRpc;

import ad.q_2;

import app.contact.ContactCache;

import app.endpoint.NettyEndpoint;

import nd.a0_2;

/**
 * Requests the server contact list, excluding contacts already matched, and emits the refreshed
 * store through the callback.
 */
public final class SugramContactsSource implements q_2<ContactCache> {
    public final ContactCache store;

    public SugramContactsSource(ContactCache contactStore) {
        this.store = contactStore;
    }

    @Override
    public final void T(a0_2.a_2 emitter) {
        ContactRpc.GetSugramContactsReq.Builder builder = ContactRpc.GetSugramContactsReq.newBuilder();
        builder.setExceptMatchedFlag(true);
        NettyEndpoint.getInstance().send(builder.build(), new SugramContactsCallback(this, emitter));
    }
}
