/*
 * Posts ContactEvent 6 with the contact's uid, only when the contact's status is 5 at the time
 * run() executes.
 */
package contacts.sync;

import com.jeremyliao.liveeventbus.LiveEventBus;

import app.contact.ContactDetail;
import app.contact.ContactEvent;

public final class StatusEventPoster implements Runnable {
    public final ContactDetail contact;

    public StatusEventPoster(ContactDetail contactDetail) {
        this.contact = contactDetail;
    }

    @Override
    public final void run() {
        ContactDetail contact = this.contact;
        if (contact.status == 5) {
            long liveData = contact.uid;
            LiveEventBus.get(ContactEvent.class).post(new ContactEvent(6, liveData));
        }
    }
}
