package contacts;

import android.provider.ContactsContract;

import app.contact.ContactCache;
import app.contact.ContactState;
import app.contact.ContactUploadRequest;
import io.reactivex.Flowable;

/**
 * Address-book import: the phone-book columns read by ContactsLoader and the step that uploads a
 * loaded batch (ContactsPrefetchTask).
 */
public abstract class ContactsQuery {
    /** Contact id, display name and number of each phone-book phone row. */
    public static final String[] PROJECTION = {
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER};

    /**
     * Concatenated raw-contact versions seen by the last ContactManager.syncContacts; a different
     * value means the phone book changed.
     */
    public static String lastError = "";

    public ContactsQuery() {
    }

    public abstract Flowable buildImport(ContactUploadRequest contacts, ContactState cache, ContactCache store);
}
