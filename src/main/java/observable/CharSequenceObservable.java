/*
 * Observable that, on each subscription, passes the observer to the subclass hook onBeforeEmit and
 * then emits the current getText() value once, cast to T.
 */
package observable;

import io.reactivex.Observable;
import io.reactivex.Observer;

import kotlin.jvm.internal.Intrinsics;

public abstract class CharSequenceObservable<T> extends Observable<T> {
    public abstract CharSequence getText();

    public abstract void onBeforeEmit(Observer<? super T> observer);

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        onBeforeEmit(observer);
        observer.onNext((T) getText());
    }
}
