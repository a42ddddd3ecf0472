/*
 * Schedules download calls and delivers their lifecycle events to listeners. enqueue runs up to 24
 * calls at once on a lazily created pool and parks the rest in queuedCalls. finished frees a slot,
 * and promoteCalls refills it, all under the Dispatcher's lock. Events travel as Handler messages:
 * the what code picks the listener method and obj holds the Task. The same MessageCallback logic
 * serves a background thread and the main thread.
 */
package app.download;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import app.storage.DefaultFileNamer;
import app.storage.FileNamer;
import filedownloader.DispatcherThreadFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class Dispatcher {
    /**
     * Messages posted here run on the background "DispatcherCallback" thread.
     */
    public final Handler workerHandler;
    /**
     * Messages posted here run on the main thread.
     */
    public final Handler mainHandler;
    public ThreadPoolExecutor executor;
    /**
     * Calls waiting for a free slot, promoted in insertion order.
     */
    public final ArrayDeque<Task.AsyncCall> queuedCalls = new ArrayDeque<>();

    /**
     * Calls handed to the executor; enqueue and promoteCalls keep its size at most 24.
     */
    public final ArrayDeque<Task.AsyncCall> runningCalls = new ArrayDeque<>();

    public final ArrayDeque<Task.AsyncCall> syncCalls = new ArrayDeque<>();

    public Dispatcher() {
        // The thread is started before getLooper is called, because getLooper waits for the
        // thread's looper to exist.
        HandlerThread handlerThread =
                new HandlerThread("DispatcherCallback", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        workerHandler = new Handler(handlerThread.getLooper(), new MessageCallback());
        mainHandler = new Handler(Looper.getMainLooper(), new MessageCallback());
    }

    /**
     * Maps message codes to callbacks: 0 start, 1 finished, 2 cancel, 3 pause, 4 restart, 5 failed
     * and 6 progress. Codes 1, 2 and 5 first clear the task's pending and progress maps.
     */
    public final class MessageCallback implements Handler.Callback {
        @Override public final boolean handleMessage(Message msg) {
            // Each message must carry its Task in obj; a null obj fails at the first field read.
            Task task = (Task) msg.obj;
            switch (msg.what) {
                case 0:
                    task.listener.onStart(task.info);
                    break;
                case 1:
                    task.pending.clear();
                    task.progress.clear();
                    task.listener.onFinished(task.info);
                    break;
                case 2: {
                    task.pending.clear();
                    task.progress.clear();
                    // 删除临时文件.
                    String path = DefaultFileNamer.getFilePath(task.info);
                    if (!TextUtils.isEmpty(path)) {
                        File file = new File(path);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    // An IOException here is only printed, so onCancel is still delivered.
                    try {
                        task.callback.update(2, task.info.key);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    task.listener.onCancel(task.info);
                    break;
                }
                case 3:
                    task.listener.onPause(task.info);
                    break;
                case 4:
                    task.listener.onRestart(task.info);
                    break;
                case 5:
                    task.pending.clear();
                    task.progress.clear();
                    task.listener.onFailed(task.info, task.exception);
                    break;
                case 6:
                    // With no known total, nothing is reported and no further tick is scheduled.
                    if (task.totalSize == 0) return true;
                    long curSize = 0;
                    //计算大小
                    for (FileNamer.Progress progress : task.progress.values()) {
                        curSize += progress.getEnd() - progress.getStart();
                    }
                    task.listener.onProgress(task.info, curSize, task.totalSize);

                    // While the paused flag is set, the message reposts itself after info.interval
                    // milliseconds. If flag bit 0x40 is clear it goes to workerHandler, otherwise
                    // to mainHandler.
                    if (task.paused.get()) {
                        int intervalMills = task.info.interval;
                        if (task.listener != null) {
                            boolean isUI = (task.flags & 0x40) == 0;
                            if (isUI) task.config.dispatcher.workerHandler
                                    .sendMessageDelayed(task.config.dispatcher.workerHandler.obtainMessage(6, task), intervalMills);
                            else task.config.dispatcher.mainHandler
                                    .sendMessageDelayed(task.config.dispatcher.mainHandler.obtainMessage(6, task), intervalMills);
                        }
                        return true;
                    }
                    // Once the flag is clear, pending ticks for this task are removed from that
                    // same handler, which ends the loop.
                    if (task.listener != null) {
                        boolean isUI = (task.flags & 0x40) == 0;
                        if (isUI) task.config.dispatcher.workerHandler.removeMessages(6, task);
                        else task.config.dispatcher.mainHandler.removeMessages(6, task);
                    }
                    // Status 1 gets the same file deletion and map clearing as cancel.
                    if (task.info.status == 1) {
                        // 删除临时文件.
                        String path = DefaultFileNamer.getFilePath(task.info);
                        if (!TextUtils.isEmpty(path)) {
                            File file = new File(path);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                        task.pending.clear();
                        task.progress.clear();
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    /**
     * Core size 0, no maximum and a SynchronousQueue mean each call goes straight to an idle or
     * new thread, and idle threads exit after 60 seconds. The 24-call cap comes from this class.
     * The method is synchronized so only one pool is created.
     */
    public final synchronized ExecutorService ensureExecutor() {
        if (executor == null) {
            executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(), new DispatcherThreadFactory());
        }
        return executor;
    }

    public final synchronized void enqueue(Task.AsyncCall call) {
        // With 24 calls running, a 25th waits in queuedCalls until finished frees a slot.
        if (runningCalls.size() < 24) {
            runningCalls.add(call);
            ensureExecutor().execute(call);
        } else {
            queuedCalls.add(call);
        }
    }

    public final void finished(Task.AsyncCall call) {
        finished(runningCalls, call);
    }

    private <T> void finished(Deque<T> calls, T call) {
        synchronized (this) {
            // A call that is not in the deque, such as one finished twice or still queued, raises
            // an AssertionError.
            if (!calls.remove(call)) throw new AssertionError("Call wasn't in-flight!");
            // Called inside this lock because promoteCalls is not synchronized itself.
            promoteCalls();
            runningCalls();
        }
    }

    /**
     * Callers must hold the Dispatcher's lock. Removal goes through the iterator, which keeps the
     * loop valid while moving calls.
     */
    public final void promoteCalls() {
        if (runningCalls.size() >= 24) return; // Already running max capacity.
        if (queuedCalls.isEmpty()) return; // No ready calls to promote.

        for (Iterator<Task.AsyncCall> i = queuedCalls.iterator(); i.hasNext(); ) {
            Task.AsyncCall call = i.next();
            i.remove();
            runningCalls.add(call);
            ensureExecutor().execute(call);
            if (runningCalls.size() >= 24) return; // Reached max capacity.
        }
    }

    /**
     * Counts syncCalls too, whereas the 24 cap checks runningCalls alone.
     */
    public synchronized int runningCalls() {
        return runningCalls.size() + syncCalls.size();
    }
}
