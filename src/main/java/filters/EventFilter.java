package filters;

import io.reactivex.functions.Predicate;

/**
 * Lets through only the lifecycle values equal to the event a stream is bound to (as in
 * RxLifecycle's bindUntilEvent), so the stream ends when that event comes.
 */
public final class EventFilter implements Predicate<Object> {
    public final Object event;

    public EventFilter(Object event) {
        this.event = event;
    }

    @Override
    public boolean test(Object lifecycleEvent) {
        return lifecycleEvent.equals(event);
    }
}
