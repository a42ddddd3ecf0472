package contacts.sync;

import app.contact.ContactCache;
import app.contact.ContactState;
import app.contact.ContactUploadRequest;

import contacts.ContactsQuery;

import io.reactivex.internal.operators.flowable.FlowableSubscribeOn;

/**
 * Builds the import stream for a contact upload, subscribed on a background scheduler with a
 * buffering backpressure mode.
 */
public final class ContactsPrefetchTask extends ContactsQuery {
    @Override
    public final FlowableSubscribeOn buildImport(ContactUploadRequest contacts, ContactState cache, ContactCache store) {
        ImportContactsEmitter emitter = new ImportContactsEmitter(this, contacts, store, cache);
        ad.a_2 mode = ad.a_2.BUFFER;
        int size = ad.f_2.a;
        return new kd.c_2<>(emitter, mode).e(xd.a_2.c);
    }
}
