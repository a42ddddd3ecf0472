package com.yy.comm.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.thread.NamedThreadFactory;

/**
 * Moves work between threads: post/postDelayed run on the main thread (for views), and
 * runInBackground on a shared background thread (for file and bitmap work).
 */
public final class ThreadUtils {

    private static volatile ThreadUtils instance;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService background = Executors.newCachedThreadPool(new NamedThreadFactory("ThreadUtils"));

    private ThreadUtils() {
    }

    public static ThreadUtils getInstance() {
        if (instance == null) {
            synchronized (ThreadUtils.class) {
                if (instance == null) {
                    instance = new ThreadUtils();
                }
            }
        }
        return instance;
    }

    /** Runs the task on the main thread, after what is already queued there. */
    public void post(Runnable task) {
        mainHandler.post(task);
    }

    /** Runs the task on the main thread after {@code delayMillis}. */
    public void postDelayed(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }

    /** Runs the task off the main thread. */
    public void runInBackground(Runnable task) {
        background.execute(task);
    }
}
