/*
 * Factory that turns a lifecycle BehaviorSubject into a LifecycleTransformer2 that ends streams
 * once an item passing EventFilter for the given event arrives.
 */
package rxlifecycle;

import filters.EventFilter;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nonnull;

public final class LifecycleTransformer {

    @CheckReturnValue
    @Nonnull
    @SuppressWarnings("unchecked")
    public static <T> LifecycleTransformer2<T> bindUntilEvent(
            @Nonnull BehaviorSubject lifecycle, @Nonnull Enum event) {
        if (lifecycle == null) {
            throw new NullPointerException("lifecycle == null");
        }
        // A BehaviorSubject replays its latest value to each new subscriber, so if the current
        // lifecycle value already passes the filter, a bound stream ends as soon as it subscribes.
        Observable LifecycleObservable = lifecycle.filter(new EventFilter(event));
        LifecycleTransformer2<T> lifecycleTransformer = new LifecycleTransformer2<T>(LifecycleObservable);
        return lifecycleTransformer;
    }
}
