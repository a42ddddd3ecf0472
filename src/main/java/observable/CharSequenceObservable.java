package observable;

import ad.n_2;
import ad.u_2;

import ne.k_2;

/**
 * Emits getText() once per subscription, after onBeforeEmit. onComplete is never called here.
 */
public abstract class CharSequenceObservable<T> extends n_2<T> {
    public abstract CharSequence getText();

    public abstract void onBeforeEmit(u_2<? super T> observer);

    @Override
    public final void subscribeActual(u_2<? super T> observer) {
        k_2.g(observer, "observer");
        onBeforeEmit(observer);
        observer.onNext((T) getText());
    }
}
