/*
 * Event with an int type, a long stored as timestamp (the sync code passes a dialog id there) and
 * a payload that the two-argument constructor leaves null.
 */
package event;

import eventbus.Event;

public class ChatEvent extends Event {
    public final long timestamp;
    public final int type;
    public Object payload;

    public ChatEvent(int type, long timestamp) {
        super();
        this.timestamp = timestamp;
        this.type = type;
    }

    public ChatEvent(Object payload, int eventType, long timestamp) {
        super();
        this.timestamp = timestamp;
        type = eventType;
        this.payload = payload;
    }
}
