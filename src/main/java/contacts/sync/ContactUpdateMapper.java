/*
 * Used as a mapping step in a reactive chain: it takes the server's Long count, applies its cache
 * and database changes, and returns the same value unchanged. The removal event is posted on the
 * main thread through LocalEventPoster.
 */
package contacts.sync;

import com.yy.comm.utils.EventDispatcher;

import app.contact.ContactCache;
import app.contact.ContactDetail;


import io.reactivex.functions.Function;

import app.chat4.IMApi;

/**
 * Applies a server result count; any positive count marks the cached contact with status 1, drops
 * it from the contact and dialog-added lists, and deletes it from the IM store.
 */
public final class ContactUpdateMapper implements Function {
    public final ContactManager manager;
    public final ContactDetail contact;

    public ContactUpdateMapper(ContactManager contactManager, ContactDetail contactDetail) {
        this.manager = contactManager;
        this.contact = contactDetail;
    }

    @Override
    public final Object apply(Object o) {
        Long updates = (Long) o;
        // Zero or negative counts pass through with no side effects.
        if (updates > 0L) {
            ContactCache published = this.manager.dataStore;
            long id = this.contact.uid;
            // Cache edits happen only when the uid is in contactsById, but the database delete and
            // the event below run for any positive count.
            if (published.contactsById.containsKey(id)) {
                ContactDetail addedInDialog = (ContactDetail) published.contactsById.remove(Long.valueOf(id));
                addedInDialog.status = 1;
                published.contacts.remove(addedInDialog);
                // contactsByName is keyed by nickname here, so a changed nickname would leave its
                // entry behind.
                published.contactsByName.remove(addedInDialog.nickname);
                if (published.addedByDialog.containsKey(id)) {
                    ContactDetail first = (ContactDetail) published.addedByDialog.get(id);
                    published.addedByDialog.remove(Long.valueOf(id));
                    published.addedContacts.remove(first);
                }
                // The tagIndex entry is kept but marked with status 1 as well.
                if (published.tagIndex.containsKey(id)) {
                    ContactDetail contactDetail = (ContactDetail) published.tagIndex.get(id);
                    contactDetail.status = 1;
                }
            }
            ContactDetail contact = this.contact;
            IMApi.IMApiHolder.instance.db.deleteUser(contact.uid);
            EventDispatcher.SingletonHolder.sharedInstance.postToMain(new LocalEventPoster(this));
        }
        return updates;
    }

}
