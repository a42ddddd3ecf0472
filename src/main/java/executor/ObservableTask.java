package executor;

import androidx.annotation.Nullable;

/**
 * the task include a {@link TaskObserver}, exceptions thrown by the task
 * are passed to the observer instead of being thrown out.
 *
 */
public final class ObservableTask implements TokenRunnable, TaskObserver {

    /**
     * The wrapped task whose token is reported to the observer in place of the token passed in.
     */
    public final TokenRunnable task;
    /**
     * Observer for the task
     */
    @Nullable
    public TaskObserver observer;

    public ObservableTask(TokenRunnable task) {
        this.task = task;
    }

    @Override
    public final void onStart(long token) {
        if (observer != null) {
            observer.onStart(task.getToken());
        }
    }

    @Override
    public final void onFinish(long token) {
        if (observer != null) {
            observer.onFinish(task.getToken());
        }
    }

    @Override
    public final void onError(long token, Exception e) {
        if (observer != null) {
            observer.onError(token, e);
        }
    }

    @Override
    public final long getToken() {
        return task.getToken();
    }

    @Override
    public final void run() {
        // Exceptions are handed to the observer, not thrown, so the pool never sees the task fail.
        try {
            task.run();
        } catch (Exception e) {
            onError(task.getToken(), e);
        }
    }
}
