/*
 * Applies a mapper function to the single value of a source and emits the result. Subscribing
 * wraps the downstream observer in MapSingleObserver and subscribes that wrapper to the source.
 * Subscription and error signals pass straight through unchanged. Only the success value is
 * transformed, and a mapper failure or null result becomes an error signal instead.
 */
package io.reactivex.internal.operators.single;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Function;

import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.exceptions.Exceptions;

public final class SingleMap<T, R> extends Single<R> {
    public final Function<? super T, ? extends R> mapper;
    public final SingleSource<? extends T> source;

    public SingleMap(SingleSource source, Function mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super R> observer) {
        this.source.subscribe(new MapSingleObserver<>(observer, this.mapper));
    }

    public static final class MapSingleObserver<T, R> implements SingleObserver<T> {
        public final SingleObserver<? super R> downstream;
        public final Function<? super T, ? extends R> mapper;

        public MapSingleObserver(SingleObserver<? super R> downstream, Function<? super T, ? extends R> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The upstream disposable is forwarded as is, so disposing downstream disposes the
            // source directly.
            this.downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T t) {
            R value;
            try {
                // Both an exception thrown by the mapper and a null result end up in onError.
                // Fatal errors are rethrown by throwIfFatal instead of being delivered.
                value = this.mapper.apply(t);
                ObjectHelper.requireNonNull(value, "The mapper function returned a null value.");
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                onError(th);
                return;
            }
            // This call sits outside the try block, so an exception thrown by the downstream is
            // not fed back into onError as a second terminal signal.
            this.downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable t) {
            this.downstream.onError(t);
        }
    }
}
