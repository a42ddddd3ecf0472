package executor;

/**
 * 线程池
 *
 */
public interface TaskPool {

    /**
     * 释放
     */
    void release();

    /**
     * 等待队列长度
     */
    int queueSize();

    /**
     * 从task列表中删除指定token已完成的task对象
     *
     * @param token token
     * @return 如果token对应的task列表 的对象不为空，返回true
     */
    boolean removeFinished(long token);

    /**
     * 放入线程池
     *
     * @param task the task to be executed
     */
    TokenFuture schedule(TokenRunnable task);
}
