/*
 * Event holding an int code and an optional Integer value, which the single-argument constructor
 * leaves null.
 */
package event;

import eventbus.Event;

/**
 * Int事件
 */
public final class IntEvent extends Event {
    public final int code;
    public Object value;

    public IntEvent(int code) {
        super();
        this.code = code;
    }

    public IntEvent(int code, Integer value) {
        super();
        this.code = code;
        this.value = value;
    }
}
