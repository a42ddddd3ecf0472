/*
 * Marker event with no fields; its type alone is the signal.
 */
package event;

import eventbus.Event;

public final class PingEvent extends Event {
    public PingEvent() {
        super();
    }
}
