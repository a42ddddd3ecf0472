/*
 * Marker event with no fields, counterpart to PingEvent, carrying no data.
 */
package event;

import eventbus.Event;

public final class PongEvent extends Event {
    public PongEvent() {
        super();
    }
}
