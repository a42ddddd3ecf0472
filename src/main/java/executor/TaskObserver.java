package executor;

/**
 * a callback for observing the tasks
 */
public interface TaskObserver {

    /**
     * called when a task started
     *
     * @param token the unique identify of  the task
     */
    void onStart(long token);

    /**
     * called when a task finished
     *
     * @param token the unique identify of  the task
     */
    void onFinish(long token);

    /**
     * called when some Exception occurred when running the task
     *
     * @param token the unique identify of  the task
     */
    void onError(long token, Exception e);
}
