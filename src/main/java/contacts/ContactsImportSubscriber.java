package contacts;

import com.yy.comm.utils.LogUtils;

import org.reactivestreams.Subscription;

import app.contact.ContactCache;
import app.contact.ContactEvent;
import app.contact.ContactState;
import contacts.sync.ContactManager;
import contacts.sync.ContactsPrefetchTask;
import io.reactivex.FlowableSubscriber;

/**
 * End of the phone-book import: each uploaded batch (its matches are already in the contact
 * cache) tells the contact screens to reload (ContactEvent 1); the end marks the import done.
 */
public final class ContactsImportSubscriber implements FlowableSubscriber<Object> {
    public final ContactCache cache;
    public final ContactState state;
    public final ContactsPrefetchTask prefetch;

    public ContactsImportSubscriber(ContactCache cache, ContactState state, ContactsPrefetchTask prefetch) {
        this.cache = cache;
        this.state = state;
        this.prefetch = prefetch;
    }

    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(Object request) {
        ContactEvent.post(1);
    }

    @Override
    public void onError(Throwable t) {
        LogUtils.e("ContactsModel", "import contacts failed", t);
    }

    @Override
    public void onComplete() {
        ContactManager.Companion.instance.importDone = true;
        ContactEvent.post(1);
    }
}
