package contacts;

import java.util.ArrayList;

import app.chat4.IMApi;
import app.contact.ContactCache;
import app.contact.ContactDetail;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Loads the contacts saved in the user's chat database into the contact cache and emits the
 * cache (ContactManager.loadContacts then asks the server for the current list).
 */
public final class FriendsLoader implements ObservableOnSubscribe<ContactCache> {
    public final ContactCache cache;

    public FriendsLoader(ContactCache cache) {
        this.cache = cache;
    }

    @Override
    public void subscribe(ObservableEmitter<ContactCache> emitter) {
        ArrayList saved = IMApi.IMApiHolder.instance.db.queryContacts();
        if (saved != null) {
            for (Object contact : saved) {
                cache.addContact((ContactDetail) contact);
            }
        }
        emitter.onNext(cache);
        emitter.onComplete();
    }
}
