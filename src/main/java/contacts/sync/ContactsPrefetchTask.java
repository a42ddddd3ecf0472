/*
 * Provides the upload step for contact imports: buildImport returns a Flowable that sends the
 * request on an io thread and buffers whatever the server callback emits.
 */
package contacts.sync;

import app.contact.ContactCache;
import app.contact.ContactState;
import app.contact.ContactUploadRequest;

import contacts.ContactsQuery;

import io.reactivex.Flowable;
import io.reactivex.BackpressureStrategy;
import io.reactivex.schedulers.Schedulers;

public final class ContactsPrefetchTask extends ContactsQuery {
    @Override
    public final Flowable buildImport(ContactUploadRequest contacts, ContactState cache, ContactCache store) {
        // The emitter keeps the request, store and state so its callback can merge the reply into
        // them.
        ImportContactsEmitter emitter = new ImportContactsEmitter(this, contacts, store, cache);
        BackpressureStrategy mode = BackpressureStrategy.BUFFER;
        int size = Flowable.bufferSize();
        return Flowable.create(emitter, mode).subscribeOn(Schedulers.io());
    }
}
