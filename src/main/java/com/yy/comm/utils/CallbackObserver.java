/*
 * An RxJava Observer that passes items and errors to Consumers and is also the Disposable for its
 * own subscription. The AtomicReference it extends holds the upstream Disposable given in
 * onSubscribe. The DISPOSED marker is swapped in on termination or disposal. onNext, onError and
 * onComplete each check for that marker, so nothing is delivered after it is set. Errors without a
 * consumer of their own go to defaultErrorLogger.
 */
package com.yy.comm.utils;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;

public class CallbackObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {

    /**
     * Logs the message and the full stack trace through LogUtils, and goes no further with the
     * error.
     */
    public static final Consumer<Throwable> defaultErrorLogger = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            LogUtils.logError(" ------> error <-------" + throwable.getMessage() + Log.getStackTraceString(throwable));
        }
    };

    public final Consumer<? super T> onNextAction;
    public final Consumer<? super Throwable> onErrorAction;
    public final Action onCompleteAction;
    public final Consumer<Object> onSubscribeAction;

    /**
     * Uses the empty consumer for items, so values are dropped and only errors are logged.
     */
    public CallbackObserver() {
        this.onNextAction = Functions.emptyConsumer();
        this.onErrorAction = defaultErrorLogger;
        this.onCompleteAction = Functions.EMPTY_ACTION;
        this.onSubscribeAction = (Consumer<Object>) this.onNextAction;
    }

    public CallbackObserver(Consumer<? super T> onNext) {
        this.onNextAction = onNext;
        this.onErrorAction = defaultErrorLogger;
        this.onCompleteAction = Functions.EMPTY_ACTION;
        this.onSubscribeAction = Functions.emptyConsumer();
    }

    public CallbackObserver(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        this.onNextAction = onNext;
        this.onErrorAction = onError;
        this.onCompleteAction = Functions.EMPTY_ACTION;
        this.onSubscribeAction = Functions.emptyConsumer();
    }

    @Override
    public void dispose() {
        // Atomically swaps in DISPOSED and disposes the stored upstream Disposable, after which
        // isDisposed reports true.
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void onError(Throwable e) {
        if (get() != DisposableHelper.DISPOSED) {
            // The marker is set before the consumer runs, so a re-entrant or later signal finds
            // the observer already terminated. An error arriving after termination is dropped.
            lazySet(DisposableHelper.DISPOSED);

            try {
                this.onErrorAction.accept(e);
            } catch (Throwable e2) {
                // Fatal errors are rethrown. Any other failure is combined with the original error
                // and sent to the global RxJava error handler.
                Exceptions.throwIfFatal(e2);
                RxJavaPlugins.onError(new CompositeException(e, e2));
            }

        }
    }

    @Override
    public void onNext(T value) {
        if (get() != DisposableHelper.DISPOSED) {
            try {
                this.onNextAction.accept(value);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // A failing onNext cancels the upstream and turns into onError, which then stops further delivery.
                get().dispose();
                this.onError(e);
            }
        }
    }

    @Override
    public void onSubscribe(Disposable b) {
        // setOnce stores only the first Disposable. A second one is disposed and reported as a
        // protocol violation rather than replacing the first.
        if (DisposableHelper.setOnce(this, b)) {
            try {
                this.onSubscribeAction.getClass();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                this.onError(e);
            }

        }
    }

    @Override
    public void onComplete() {
        if (get() != DisposableHelper.DISPOSED) {
            // Marks the observer terminated, so later onNext and onError calls are ignored.
            lazySet(DisposableHelper.DISPOSED);

            try {
                this.onCompleteAction.getClass();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }

        }
    }
}
