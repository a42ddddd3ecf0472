package com.yy.comm.utils;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

import callback.ErrorCallback;
import app.endpoint.EscapeDoorCallback;

/**
 * Subscriber whose reference holds the upstream subscription; CANCELLED marks it terminated.
 */
final public class MsgDispatcher<T> extends AtomicReference<kf.c_2> implements ad.i_2<T>, kf.c_2, dd.b_2 {

    public final fd.f_2<? super T> onNextAction;
    public final fd.f_2<? super Throwable> onErrorAction;
    public final fd.a_2 onCompleteAction;
    public final fd.f_2<? super kf.c_2> onSubscribeAction;

    public static final fd.f_2<Throwable> defaultErrorLogger = new fd.f_2<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            LogUtils.logError(" ------> error <-------\n" + throwable.getMessage() + "\n" + Log.getStackTraceString(throwable));
        }
    };

    /**
     * The callback types are passed straight in as the next, error and complete actions.
     */
    public MsgDispatcher(EscapeDoorCallback onNext, ErrorCallback onError, EscapeDoorCallback onComplete) {
        this.onNextAction = onNext;
        this.onErrorAction = onError;
        this.onCompleteAction = onComplete;
        this.onSubscribeAction = kd.f_2.INSTANCE;
    }

    public MsgDispatcher(fd.f_2<? super T> onNext) {
        this.onNextAction = onNext;
        this.onErrorAction = defaultErrorLogger;
        this.onCompleteAction = hd.a_2.c;
        this.onSubscribeAction = kd.f_2.INSTANCE;
    }

    public final void onComplete() {
        // The flag is set before the callback runs, so a completion that throws cannot fire twice.
        if (this.get() != sd.e_2.CANCELLED) {
            this.lazySet(sd.e_2.CANCELLED);

            try {
                this.onCompleteAction.run();
            } catch (Throwable e) {
                x1.b_2.A1(e);
                wd.a_2.b(e);
            }

        }
    }

    public final void onError(Throwable e) {
        if (this.get() != sd.e_2.CANCELLED) {
            this.lazySet(sd.e_2.CANCELLED);

            try {
                this.onErrorAction.accept(e);
            } catch (Throwable e2) {
                x1.b_2.A1(e2);
                wd.a_2.b(new ed.a_2(e, e2));
            }
        } else {
            // Errors after termination are not dropped; they go to the global handler.
            wd.a_2.b(e);
        }

    }

    public final void onNext(T t) {
        if(this.get() != sd.e_2.CANCELLED) {
            try {
                this.onNextAction.accept(t);
            } catch (Throwable e) {
                x1.b_2.A1(e);
                // Upstream is cancelled before reporting, so no more items arrive after a failing
                // onNext.
                this.get().cancel();
                this.onError(e);
            }
        }
    }

    @Override
    public final void b(kf.c_2 s) {
        if (sd.e_2.c(this, s)) {
            try {
                // The subscribe action gets this subscriber; if it throws, the new subscription is
                // cancelled and the error reported.
                this.onSubscribeAction.accept(this);
            } catch (Throwable e) {
                x1.b_2.A1(e);
                s.cancel();
                this.onError(e);
            }

        }
    }

    /**
     * Calling this before subscription throws NullPointerException.
     */
    public final void request(long n) {
        ((kf.c_2)this.get()).request(n);
    }

    public final void cancel() {
        sd.e_2.a(this);
    }

    public final void dispose() {
        sd.e_2.a(this);
    }
}
