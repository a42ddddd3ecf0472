/*
 * Exposes a single HandlerScheduler bound to the main looper, created in a nested holder and
 * copied into MAIN_SCHEDULER when the class initializes.
 */
package app.rx.scheduler;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.exceptions.Exceptions;

public final class AndroidSchedulers {
    public static final HandlerScheduler MAIN_SCHEDULER;

    /**
     * The holder class means the Handler is created on first access to it.
     */
    public static final class MainSchedulerHolder {
        public static final HandlerScheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }

    static {
        // Any failure, including a null scheduler, is rethrown through Exceptions.propagate and
        // fails class initialization.
        HandlerScheduler scheduler;
        try {
            scheduler = MainSchedulerHolder.scheduler;
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable th) {
            throw Exceptions.propagate(th);
        }
        MAIN_SCHEDULER = scheduler;
    }

    /**
     * Every call returns the same instance, so tasks scheduled through it run on the main thread.
     */
    public static HandlerScheduler mainScheduler() {
        HandlerScheduler scheduler = MAIN_SCHEDULER;
        if (scheduler != null) {
            return scheduler;
        }
        throw new NullPointerException("scheduler == null");
    }
}
