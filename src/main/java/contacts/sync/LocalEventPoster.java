/*
 * Posts ContactEvent 8 with the uid of the mapper's contact; ContactUpdateMapper queues it for the
 * main thread.
 */
package contacts.sync;

import com.jeremyliao.liveeventbus.LiveEventBus;

import app.contact.ContactEvent;

public final class LocalEventPoster implements Runnable {
    public final ContactUpdateMapper parent;

    public LocalEventPoster(ContactUpdateMapper contactUpdateMapper) {
        this.parent = contactUpdateMapper;
    }

    @Override
    public final void run() {
        long liveData = this.parent.contact.uid;
        LiveEventBus.get(ContactEvent.class).post(new ContactEvent(8, liveData));
    }
}
