/*
 * Turns each ContactUploadRequest into its upload Publisher by handing it, with the ContactState
 * and ContactCache given at construction, to the prefetch task's buildImport.
 */
package contacts;

import org.reactivestreams.Publisher;

import app.contact.ContactCache;
import app.contact.ContactState;
import app.contact.ContactUploadRequest;
import contacts.sync.ContactsPrefetchTask;
import io.reactivex.functions.Function;

/**
 * Turns each loaded phone-book batch into its upload (ImportContactsReq) stream.
 */
public final class ContactsMapper implements Function<ContactUploadRequest, Publisher> {
    public final ContactCache cache;
    public final ContactState state;
    public final ContactsPrefetchTask prefetch;

    public ContactsMapper(ContactCache cache, ContactState state, ContactsPrefetchTask prefetch) {
        this.cache = cache;
        this.state = state;
        this.prefetch = prefetch;
    }

    @Override
    public Publisher apply(ContactUploadRequest request) {
        // buildImport takes the state before the cache, the reverse of this class's field order.
        return prefetch.buildImport(request, state, cache);
    }
}
