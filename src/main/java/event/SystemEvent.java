/*
 * Event with a code, a long timestamp and an optional payload; the no-argument form fixes code 11,
 * timestamp 0 and a null payload.
 */
package event;

import eventbus.Event;

public final class SystemEvent extends Event {
    public final long timestamp;
    public final int code;
    public Object payload;

    public SystemEvent() {
        super();
        timestamp = 0;
        code = 11;
    }

    public SystemEvent(Object event, int code, long timestamp) {
        super();
        this.timestamp = timestamp;
        this.code = code;
        payload = event;
    }
}
