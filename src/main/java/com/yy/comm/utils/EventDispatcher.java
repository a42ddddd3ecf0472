/*
 * A named background HandlerThread, shared through a lazily created singleton. It also holds a
 * Handler on the main looper, so any thread can post work to the UI thread with it.
 */
package com.yy.comm.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 事件分发
 */
public final class EventDispatcher extends HandlerThread {

    public final static int ZERO = 0;

    public final Handler workerHandler;
    public final Handler mainHandler;

    public EventDispatcher() {
        super("EventDispatcher");
        // The thread must be started before getLooper is called. getLooper then waits until the
        // looper exists; on a thread that was never started it returns null.
        start();

        workerHandler = new Handler(getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Singleton helper
     */
    public static final class SingletonHolder {
        /**
         * Created on first access of SingletonHolder. The class loader runs this initialization
         * once, even when several threads access it.
         */
        public static final EventDispatcher sharedInstance = new EventDispatcher();
    }

    /**
     * @param runnable 任务
     */
    public void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * 延迟任务
     */
    public void postToMainDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * @param runnable 任务
     */
    public void removeFromMain(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

}
