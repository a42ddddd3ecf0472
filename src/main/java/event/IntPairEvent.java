/*
 * Immutable event carrying two int values, first and second, set once at construction.
 */
package event;

import eventbus.Event;

/**
 * Int事件
 */
public final class IntPairEvent extends Event {
    public final int first;
    public final int second;

    public IntPairEvent(int first, int second) {
        super();
        this.first = first;
        this.second = second;
    }
}
