/*
 * Adapts a Single into an Observable that emits its one value and then completes, or emits only an
 * error. The inner observer doubles as the Disposable handed downstream. Its inherited atomic
 * state records whether it has finished or been disposed, and disposing it also disposes the
 * upstream Single.
 */
package io.reactivex.internal.operators.single;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.internal.observers.DeferredScalarDisposable;

import io.reactivex.plugins.RxJavaPlugins;

public final class SingleToObservable<T> extends Observable<T> {
    public final SingleSource<? extends T> source;

    public SingleToObservable(Single single) {
        this.source = single;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        this.source.subscribe(new SingleToObservableObserver<>(observer));
    }

    public static final class SingleToObservableObserver<T> extends DeferredScalarDisposable<T> implements SingleObserver<T> {
        public Disposable upstream;

        public SingleToObservableObserver(Observer<? super T> downstream) {
            super(downstream);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second onSubscribe and keeps the first disposable.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                // Downstream receives this object rather than d, so disposal goes through dispose
                // below.
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T t) {
            // complete delivers the value and then onComplete, as implemented by
            // DeferredScalarDisposable.
            complete(t);
        }

        @Override
        public void onError(Throwable t) {
            // already finished or disposed: hand the error to the global handler
            if ((get() & 54) != 0) {
                RxJavaPlugins.onError(t);
                return;
            }
            // The terminal state is recorded before notifying downstream, so a later onError call
            // takes the branch above.
            lazySet(2);
            this.downstream.onError(t);
        }

        @Override
        public void dispose() {
            super.dispose();
            // upstream is non-null here, because downstream gets this disposable only after
            // onSubscribe has assigned upstream.
            this.upstream.dispose();
        }
    }
}
