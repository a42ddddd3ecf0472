/*
 * A Flowable subscriber that passes items, errors and completion to callbacks, and also serves as
 * the Subscription and Disposable for its stream. The upstream Subscription is held in the
 * AtomicReference it extends. On subscribe, RequestMax requests Long.MAX_VALUE items, so this side
 * applies no backpressure. Terminal signals swap in the CANCELLED marker before running their
 * callback, and onNext, onError and onComplete each check it, so nothing is delivered after
 * termination or cancel.
 */
package com.yy.comm.utils;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscription;

import callback.ErrorCallback;
import app.endpoint.EscapeDoorCallback;

final public class MsgDispatcher<T> extends AtomicReference<Subscription> implements FlowableSubscriber<T>, Subscription, Disposable {

    public final Consumer<? super T> onNextAction;
    public final Consumer<? super Throwable> onErrorAction;
    public final Action onCompleteAction;
    public final Consumer<? super Subscription> onSubscribeAction;

    public static final Consumer<Throwable> defaultErrorLogger = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            LogUtils.logError(" ------> error <-------\n" + throwable.getMessage() + "\n" + Log.getStackTraceString(throwable));
        }
    };

    /**
     * EscapeDoorCallback and ErrorCallback are stored in the Consumer and Action fields, so they
     * must be subtypes of those callback types.
     */
    public MsgDispatcher(EscapeDoorCallback onNext, ErrorCallback onError, EscapeDoorCallback onComplete) {
        this.onNextAction = onNext;
        this.onErrorAction = onError;
        this.onCompleteAction = onComplete;
        this.onSubscribeAction = FlowableInternalHelper.RequestMax.INSTANCE;
    }

    /**
     * Errors go to defaultErrorLogger and completion is ignored.
     */
    public MsgDispatcher(Consumer<? super T> onNext) {
        this.onNextAction = onNext;
        this.onErrorAction = defaultErrorLogger;
        this.onCompleteAction = Functions.EMPTY_ACTION;
        this.onSubscribeAction = FlowableInternalHelper.RequestMax.INSTANCE;
    }

    public final void onComplete() {
        if (this.get() != SubscriptionHelper.CANCELLED) {
            this.lazySet(SubscriptionHelper.CANCELLED);

            try {
                this.onCompleteAction.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }

        }
    }

    public final void onError(Throwable e) {
        if (this.get() != SubscriptionHelper.CANCELLED) {
            this.lazySet(SubscriptionHelper.CANCELLED);

            try {
                this.onErrorAction.accept(e);
            } catch (Throwable e2) {
                Exceptions.throwIfFatal(e2);
                // Fatal errors are rethrown. Otherwise both the original error and the callback's
                // failure reach the global handler, wrapped in one CompositeException.
                RxJavaPlugins.onError(new CompositeException(e, e2));
            }
        } else {
            // Unlike CallbackObserver, an error arriving after termination is not dropped; it goes
            // to the global RxJava error handler.
            RxJavaPlugins.onError(e);
        }

    }

    public final void onNext(T t) {
        if(this.get() != SubscriptionHelper.CANCELLED) {
            try {
                this.onNextAction.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // Upstream is cancelled before the error is reported, so the source stops
                // emitting.
                this.get().cancel();
                this.onError(e);
            }
        }
    }

    @Override
    public final void onSubscribe(Subscription s) {
        // setOnce accepts only the first Subscription. A later one is cancelled instead of
        // replacing it.
        if (SubscriptionHelper.setOnce(this, s)) {
            try {
                this.onSubscribeAction.accept(this);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // If the request fails, s is cancelled directly (this object has just stored it)
                // and the error is reported through onError.
                s.cancel();
                this.onError(e);
            }

        }
    }

    /**
     * Forwards to the stored Subscription, so it needs onSubscribe to have run first.
     */
    public final void request(long n) {
        ((Subscription)this.get()).request(n);
    }

    public final void cancel() {
        SubscriptionHelper.cancel(this);
    }

    public final void dispose() {
        // dispose and cancel both swap in CANCELLED and cancel the upstream Subscription.
        SubscriptionHelper.cancel(this);
    }

    public final boolean isDisposed() {
        return this.get() == SubscriptionHelper.CANCELLED;
    }
}
