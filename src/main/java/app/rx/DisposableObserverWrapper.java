package app.rx;

import ad.k_2;
import ad.u_2;

import app.disposable.b_2;

import gd.c_2;

import jd.i_2;

public final class DisposableObserverWrapper<T> extends
        i_2<T> implements k_2<T> {

    public b_2 upstream;

    public DisposableObserverWrapper(u_2<? super T> actual) {
        super(actual);
    }

    @Override
    public void dispose() {
        super.dispose();
        upstream.dispose();
    }

    @Override
    public void onSubscribe(b_2 d) {
        // Downstream gets onSubscribe only when c_2.f accepts d; otherwise nothing is forwarded.
        if (c_2.f(this.upstream, d)) {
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
