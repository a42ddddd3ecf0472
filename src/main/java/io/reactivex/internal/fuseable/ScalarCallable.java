package io.reactivex.internal.fuseable;

import java.util.concurrent.Callable;

/* call 不声明受检异常的 Callable */
public interface ScalarCallable<T> extends Callable<T> {

    /**
     * Redeclared without a throws clause, so callers need not catch checked exceptions.
     */
    @Override // java.util.concurrent.Callable
    T call();
}
