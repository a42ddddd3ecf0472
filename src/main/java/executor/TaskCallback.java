package executor;

/**
 * a callback for observing the tasks
 */
public interface TaskCallback extends TaskObserver {
    /**
     * called when the first task started
     */
    void onFirstStart();

    /**
     * called when all the tasks are finished
     */
    void onAllFinished();
}
