/*
 * Reactive transformer that cuts off an upstream Observable or Flowable when a lifecycle
 * observable emits its first item. apply uses takeUntil on Observables, applyFlowable wraps a
 * Flowable in FlowableTakeUntil, and equality and hashing depend only on the wrapped lifecycle
 * observable.
 */
package rxlifecycle;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import javax.annotation.ParametersAreNonnullByDefault;

import io.reactivex.internal.operators.flowable.FlowableTakeUntil;

@ParametersAreNonnullByDefault
public final class LifecycleTransformer2<T> implements ObservableTransformer<T, T> {

    public final Observable<?> observable;

    /**
     * The lifecycle observable must not be null; the check fails at construction rather than later
     * at subscription.
     */
    public LifecycleTransformer2(Observable<?> observable) {
        if (observable == null) {
            throw new NullPointerException("observable == null");
        }
        this.observable = observable;
    }

    // Flowable counterpart of apply: completes the upstream once the lifecycle observable emits
    public final FlowableTakeUntil applyFlowable(Flowable upstream) {
        // LATEST backpressure keeps only the newest lifecycle item, which is enough because the
        // first item already ends the stream.
        Flowable<?> lifecycle = observable.toFlowable(BackpressureStrategy.LATEST);
        if (lifecycle == null){
            throw new NullPointerException("other is null");
        }

        return new FlowableTakeUntil<>(upstream, lifecycle);
    }

    @Override
    public final Observable apply(Observable upstream) {
        // takeUntil completes downstream and disposes upstream on the first item from the
        // lifecycle observable; an error from it reaches downstream as an error.
        return upstream.takeUntil(observable);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        LifecycleTransformer2<?> that = (LifecycleTransformer2<?>) o;

        // Two transformers built on equal lifecycle observables compare equal, so they can serve
        // as map keys or be deduplicated.
        return observable.equals(that.observable);
    }

    @Override
    public int hashCode() {
        return observable.hashCode();
    }

    @Override
    public String toString() {
        return "LifecycleTransformer{"
                + "observable="
                + observable
                + '}';
    }
}
