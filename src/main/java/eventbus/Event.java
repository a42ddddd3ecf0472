package eventbus;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * Common base of the events posted on LiveEventBus (IntEvent, ChatEvent, ProtoEvent, ...), so
 * every such event is a LiveEvent and observers can be written against the one supertype.
 */
public abstract class Event implements LiveEvent {

    public Event() {
    }
}
