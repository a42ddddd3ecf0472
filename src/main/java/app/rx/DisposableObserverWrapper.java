package app.rx;

import io.reactivex.MaybeObserver;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.internal.observers.DeferredScalarDisposable;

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
        // Downstream gets onSubscribe only when DisposableHelper.f accepts d; otherwise nothing is forwarded.
        if (DisposableHelper.f(this.upstream, d)) {
            this.upstream = d;

            this.a.onSubscribe(this);
        }
    }

    @Override
    public void a(T t) {
        b(t);
    }

    @Override
    public void onError(Throwable e) {
        // Any of bits 0x36 set means no more events go downstream; a late error is passed to
        // wd.a_2.b instead.
        if ((get() & 0x36) != 0) {
            wd.a_2.b(e);
            return;
        }
        // State 2 is set before forwarding, so any later signal hits the 0x36 check and is
        // dropped.
        lazySet(2);

        a.onError(e);
    }

    @Override
    public void onComplete() {
        if ((get() & 0x36) != 0) {
            return;
        }
        lazySet(2);

        a.onComplete();
    }
}
