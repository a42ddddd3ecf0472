package app.rx;

import io.reactivex.MaybeObserver;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.internal.observers.DeferredScalarDisposable;
import io.reactivex.plugins.RxJavaPlugins;

public final class DisposableObserverWrapper<T> extends
        DeferredScalarDisposable<T> implements MaybeObserver<T> {

    public Disposable upstream;

    public DisposableObserverWrapper(Observer<? super T> actual) {
        super(actual);
    }

    @Override
    public void dispose() {
        super.dispose();
        upstream.dispose();
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Downstream gets onSubscribe only when DisposableHelper.validate accepts d; otherwise nothing
        // is forwarded.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;

            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T t) {
        complete(t);
    }

    @Override
    public void onError(Throwable e) {
        // Any of bits 0x36 set means no more events go downstream; a late error is passed to
        // RxJavaPlugins.onError instead.
        if ((get() & 0x36) != 0) {
            RxJavaPlugins.onError(e);
            return;
        }
        // State 2 is set before forwarding, so any later signal hits the 0x36 check and is
        // dropped.
        lazySet(2);

        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        if ((get() & 0x36) != 0) {
            return;
        }
        lazySet(2);

        downstream.onComplete();
    }
}
