package id;

/* 队列接口，支持入队 offer / 出队 poll / 判空 / 清空 */
public interface h_2<T> {

    void clear();

    boolean isEmpty();

    boolean offer(T value);

    /**
     * This is the only member declared to throw InterruptedException. g_2 narrows it away.
     */
    T poll() throws InterruptedException;
}
