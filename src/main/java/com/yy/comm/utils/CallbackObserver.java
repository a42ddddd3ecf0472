package com.yy.comm.utils;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Observer whose reference slot holds the upstream subscription; DISPOSED marks it terminated so
 * later signals are ignored.
 */
public class CallbackObserver<T> extends AtomicReference<dd.b_2> implements ad.u_2<T>, dd.b_2 {

    public static final fd.f_2<Throwable> defaultErrorLogger = new fd.f_2<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            LogUtils.logError(" ------> error <-------" + throwable.getMessage() + Log.getStackTraceString(throwable));
        }
    };

    public final fd.f_2<? super T> onNextAction;
    public final fd.f_2<? super Throwable> onErrorAction;
    public final hd.a_2.g_2 onCompleteAction;
    public final hd.a_2.h_2 onSubscribeAction;

    public CallbackObserver() {
        this.onNextAction = hd.a_2.d;
        this.onErrorAction = defaultErrorLogger;
        this.onCompleteAction = hd.a_2.c;
        // This default constructor casts the onNext action to the subscribe-action type.
        this.onSubscribeAction = (hd.a_2.h_2) this.onNextAction;
    }

    public CallbackObserver(fd.f_2<? super T> onNext) {
        this.onNextAction = onNext;
        this.onErrorAction = defaultErrorLogger;
        this.onCompleteAction = hd.a_2.c;
        this.onSubscribeAction = hd.a_2.d;
    }

    public CallbackObserver(fd.f_2<? super T> onNext, fd.f_2<? super Throwable> onError) {
        this.onNextAction = onNext;
        this.onErrorAction = onError;
        this.onCompleteAction = hd.a_2.c;
        this.onSubscribeAction = hd.a_2.d;
    }

    @Override
    public void dispose() {
        gd.c_2.a(this);
    }

    @Override
    public void onError(Throwable e) {
        // Marks disposed before calling the handler so a second terminal signal is dropped.
        if (get() != gd.c_2.DISPOSED) {
            lazySet(gd.c_2.DISPOSED);

            try {
                this.onErrorAction.accept(e);
            } catch (Throwable e2) {
                x1.b_2.A1(e2);
                // An error thrown by the handler is reported together with the original error.
                wd.a_2.b(new ed.a_2(e, e2));
            }

        }
    }

    @Override
    public void onNext(T value) {
        if (get() != gd.c_2.DISPOSED) {
            try {
                this.onNextAction.accept(value);
            } catch (Throwable e) {
                x1.b_2.A1(e);
                // A failing onNext turns into onError, which then stops further delivery.
                this.onError(e);
            }
        }
    }

    @Override
    public void onSubscribe(dd.b_2 b) {
        // The action runs only if the subscription slot was set; otherwise the new one is not
        // accepted.
        if (gd.c_2.e(this, b)) {
            try {
                // Only calls getClass, so the action itself is not invoked.
                this.onSubscribeAction.getClass();
            } catch (Throwable e) {
                x1.b_2.A1(e);
                this.onError(e);
            }

        }
    }

    @Override
    public void onComplete() {
        if (get() != gd.c_2.DISPOSED) {
            lazySet(gd.c_2.DISPOSED);

            try {
                // As with subscribe, only getClass is called on the completion action.
                this.onCompleteAction.getClass();
            } catch (Throwable e) {
                x1.b_2.A1(e);
                wd.a_2.b(e);
            }

        }
    }
}
