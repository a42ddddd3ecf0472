package contacts.sync;

import android.database.ContentObserver;
import android.net.Uri;

/**
 * Reacts to changes in the system contacts provider; constructed with no Handler, so the base
 * class is given a null handler.
 */
public final class ContactsObserver extends ContentObserver {

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        ContactManager contactManager = ContactManager.Companion.instance;
        // While syncing is on (the app in the foreground with a signed-in user), the change is synced at once;
        // otherwise one waiter thread is started, and only while none exists.
        if (contactManager.syncing) {
            contactManager.syncContacts();
        } else if (contactManager.syncThread == null) {
            Thread thread = new Thread(new SyncWaiter(contactManager));
            contactManager.syncThread = thread;
            thread.start();
        }
    }

    public ContactsObserver() {
        super(null);
    }
}
