package helper;

import contacts.sync.ContactManager;

/**
 * Friend lookups of the newer contact screens, over the contact store that
 * contacts.sync.ContactManager fills from the local database and the server.
 */
public final class ContactCache {

    private ContactCache() {
    }

    /** Loads the contacts once, unless a load has already finished. */
    public static void init() {
        ContactManager manager = ContactManager.Companion.instance;
        if (!manager.importDone) {
            manager.loadContacts();
        }
    }

    public static boolean isFriend(long userId) {
        return ContactManager.Companion.instance.hasContact(userId);
    }
}
