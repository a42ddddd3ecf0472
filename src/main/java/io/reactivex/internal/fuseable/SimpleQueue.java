package io.reactivex.internal.fuseable;

/* 队列接口，支持入队 offer / 出队 poll / 判空 / 清空 */
public interface SimpleQueue<T> {

    void clear();

    boolean isEmpty();

    boolean offer(T value);

    /**
     * This is the only member declared to throw InterruptedException. SimplePlainQueue narrows it away.
     */
    T poll() throws InterruptedException;
}
