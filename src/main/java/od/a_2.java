package od;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Function;

import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.exceptions.Exceptions;

/**
 * Maps the success value of a Single through a function. Errors pass through unchanged.
 */
public final class a_2<T, R> extends Single<R> {
    public final Function<? super T, ? extends R> b;
    public final SingleSource<? extends T> a;

    public a_2(SingleSource source, Function mapper) {
        this.a = source;
        this.b = mapper;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super R> observer) {
        this.a.subscribe(new a_3<>(observer, this.b));
    }

    public static final class a_3<T, R> implements SingleObserver<T> {
        public final SingleObserver<? super R> a;
        public final Function<? super T, ? extends R> b;

        public a_3(SingleObserver<? super R> downstream, Function<? super T, ? extends R> mapper) {
            this.a = downstream;
            this.b = mapper;
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.a.onSubscribe(d);
        }

        @Override
        public void onSuccess(T t) {
            R value;
            try {
                value = this.b.apply(t);
                // A null result from the mapper becomes an error, not a null success.
                ObjectHelper.requireNonNull(value, "The mapper function returned a null value.");
            } catch (Throwable th) {
                // Fatal throwables are rethrown here. Other failures go downstream as errors.
                Exceptions.throwIfFatal(th);
                onError(th);
                // Returning here ensures downstream never receives both an error and a success.
                return;
            }
            this.a.onSuccess(value);
        }

        @Override
        public void onError(Throwable t) {
            this.a.onError(t);
        }
    }
}
