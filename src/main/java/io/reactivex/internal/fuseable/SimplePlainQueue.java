package io.reactivex.internal.fuseable;

/* poll 不声明受检异常的队列 */
public interface SimplePlainQueue<T> extends SimpleQueue<T> {
    /**
     * Redeclared without InterruptedException, so callers of this queue need no handler for it.
     */
    @Override
    T poll();
}
