package executor;

import java.util.concurrent.FutureTask;

/**
 * the inner-used future
 *
 */
public final class TokenFuture<V> extends FutureTask<V> {
    /**
     * the unique token for removing the completed task.
     */
    public final long token;

    /**
     * RunnableFuture 完成状态
     * 0 - 等待中
     * 1 - 执行中
     * 2 - 完成
     */
    @SuppressWarnings("all")
    public int state;

    public final TokenRunnable task;

    /**
     * The runnable must be a TokenRunnable, or this cast throws ClassCastException.
     */
    public TokenFuture(Runnable runnable, V result) {
        super(runnable, result);
        this.task = (TokenRunnable) runnable;
        this.token = task.getToken();
    }
}
