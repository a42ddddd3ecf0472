package id;

/* poll 不声明受检异常的队列 */
public interface g_2<T> extends h_2<T> {
    /**
     * Redeclared without InterruptedException, so callers of this queue need no handler for it.
     */
    @Override
    T poll();
}
