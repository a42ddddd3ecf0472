package app.task;

import android.util.Log;

/**
 * Wraps scheduled work so an exception of one run is logged instead of killing the executor thread
 * (or silently cancelling a periodic schedule).
 */
public final class SafeRunnable implements Runnable {
    private static final String TAG = "SafeRunnable";

    public final Runnable task;

    public SafeRunnable(Runnable task) {
        this.task = task;
    }

    public static Runnable wrap(Runnable task) {
        return new SafeRunnable(task);
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (Throwable t) {
            Log.e(TAG, "task failed", t);
        }
    }
}
