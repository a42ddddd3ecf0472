package com.ixvozo.server.sdk.net;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Threads of the story engine. All engine work runs on one background thread, so game state is
 * only touched in order and the blocking network calls stay off the UI; results come back through
 * the main thread. clearCallbacks drops what an earlier session still had queued.
 */
public final class ThreadManager {
    private static volatile ThreadManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Handler backgroundHandler;

    private ThreadManager() {
        HandlerThread thread = new HandlerThread("GameServerThread");
        thread.start();
        backgroundHandler = new Handler(thread.getLooper());
    }

    public static ThreadManager getInstance() {
        if (instance == null) {
            synchronized (ThreadManager.class) {
                if (instance == null) {
                    instance = new ThreadManager();
                }
            }
        }
        return instance;
    }

    public void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public void postToBackground(Runnable runnable) {
        backgroundHandler.post(runnable);
    }

    /** Removes the runnables not yet started on both threads; a running one finishes. */
    public void clearCallbacks() {
        backgroundHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
    }
}
