/*
 * Routes integer codes to registered handlers, mapping each code through
 * LookupTables.mapCategoryCode, and runs them on a single-thread scheduled executor. dispatch
 * checks four registries in a fixed order and uses only the first one that has an entry for the
 * mapped code. Keyed work goes through schedule, which records each future under its key in
 * pendingFutures. cancel(key), or the firing of any keyed run for that key, cancels the runs still
 * pending. Holder supplies a shared instance.
 */
package app.socket;

import android.util.SparseArray;

import app.codes.LookupTables;
import executor.RunnableWrapper;
import app.thread.NamedThreadFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class SocketDispatcher implements Dispatcher {
    /**
     * Plain callbacks per mapped code. register appends, so one code can hold several, and each is
     * scheduled separately on dispatch.
     */
    public final SparseArray<List<Callback2>> callbacks;
    public final ScheduledExecutorService scheduler;
    public final SparseArray<KeyedRunnable> keyedRunnables;
    public final SparseArray<KeyedCallback> keyedCallbacks;

    /**
     * Plain runnables per mapped code, used only when no callback list exists for that code; they
     * receive no args.
     */
    public final SparseArray<List<Runnable>> runnables;
    /**
     * Futures of keyed runs grouped by key; cancel and CancellableTask consume them.
     */
    public final ConcurrentHashMap<String, Queue<ScheduledFuture<?>>> pendingFutures;

    public SocketDispatcher() {
        // One worker thread runs every dispatched task, so handlers never run concurrently with
        // each other.
        this.scheduler = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("SocketDispatcherImpl"));
        this.pendingFutures = new ConcurrentHashMap<>(4);
        this.callbacks = new SparseArray<>(10);

        this.runnables = new SparseArray<>(10);
        this.keyedRunnables = new SparseArray<>(10);
        this.keyedCallbacks = new SparseArray<>(10);
    }

    /**
     * Wraps a keyed task so that, when it fires, every run still pending under the same key is
     * cancelled first. Example: scheduling key K at 1 s and again at 5 s runs the task once, at 1
     * s, and the 5 s future is cancelled.
     */
    public final class CancellableTask implements KeyedRunnable {
        public final KeyedRunnable task;

        @Override
        public void run() {
            Queue<ScheduledFuture<?>> futures = SocketDispatcher.this.pendingFutures.get(this.getKey());
            if (futures != null) {
                for (ScheduledFuture<?> future : futures) {
                    // cancel(false) never interrupts a run already in progress; it only stops runs
                    // that have not started.
                    future.cancel(false);
                }
                // Only this key's queue is dropped; other keys keep their pending runs.
                SocketDispatcher.this.pendingFutures.remove(this.getKey(), futures);
            }

            // The wrapped task runs after the cancellations, on the scheduler thread.
            this.task.run();
        }

        @Override
        public String getKey() {
            return this.task.getKey();
        }

        public CancellableTask(KeyedRunnable parent) {
            this.task = parent;
        }
    }

    /**
     * Turns a KeyedCallback and its args into a KeyedRunnable so it can go through schedule under
     * the callback's key.
     */
    public final class CallbackTask implements KeyedRunnable {
        public Object[] args;
        public final KeyedCallback callback;

        @Override
        public void run() {
            this.callback.call(this.args);
        }

        @Override
        public String getKey() {
            return this.callback.getKey();
        }

        public CallbackTask(KeyedCallback parent) {
            this.callback = parent;
        }
    }

    /**
     * Looks up the mapped code in this order: callback list, runnable list, keyed runnable, keyed
     * callback. Only the first registry with an entry is used, and a code with no entry anywhere
     * is ignored. Every callback scheduled by one call shares the same args array.
     */
    public void dispatch(int code, long delay, TimeUnit timeUnit, Object... args) {
        List<Callback2> handlers = this.callbacks.get(LookupTables.mapCategoryCode(code));
        if (handlers != null) {
            Iterator<Callback2> iterator = handlers.iterator();
            while (iterator.hasNext()) {
                Callback2 callback = iterator.next();
                CallbackRunnable task = new CallbackRunnable(callback);
                task.args = args;
                // Plain callbacks go straight to the scheduler and are not recorded in
                // pendingFutures, so cancel cannot stop them.
                this.scheduler.schedule(new RunnableWrapper(task), delay, timeUnit);
            }
        } else {
            List<Runnable> runnables = this.runnables.get(LookupTables.mapCategoryCode(code));
            if (runnables != null) {
                Iterator<Runnable> iterator = runnables.iterator();
                while (iterator.hasNext()) {
                    Runnable runnable = iterator.next();
                    this.scheduler.schedule(new RunnableWrapper(runnable), delay, timeUnit);
                }
            } else {
                KeyedRunnable keyedRunnable = this.keyedRunnables.get(LookupTables.mapCategoryCode(code));
                if (keyedRunnable != null) {
                    // Keyed entries go through schedule so they can be cancelled by key.
                    this.schedule(keyedRunnable, delay, timeUnit);
                } else {
                    KeyedCallback keyedCallback = this.keyedCallbacks.get(LookupTables.mapCategoryCode(code));
                    if (keyedCallback != null) {
                        SocketDispatcher.CallbackTask task = new SocketDispatcher.CallbackTask(keyedCallback);
                        task.args = args;
                        this.schedule(task, delay, timeUnit);
                    }
                }
            }
        }
    }

    @Override
    public void cancel(String key) {
        // Cancels and removes each pending future under key. The emptied queue stays in the map
        // and is reused by the next schedule for that key.
        Queue<ScheduledFuture<?>> futures = this.pendingFutures.get(key);
        if (futures != null) {
            Iterator<ScheduledFuture<?>> iterator = futures.iterator();
            while (iterator.hasNext()) {
                ScheduledFuture<?> future = iterator.next();
                future.cancel(false);
                iterator.remove();
            }
        }
    }

    @Override
    public void send(int code, Object... args) {
        // Dispatch with a zero delay.
        this.dispatch(code, 0, TimeUnit.SECONDS, args);
    }

    @Override
    public void register(int code, Callback2 callback) {
        // Lookup and insert both use the mapped code, so codes that map to the same category share
        // one list.
        List<Callback2> handlers = this.callbacks.get(LookupTables.mapCategoryCode(code));
        if (handlers == null) {
            handlers = new ArrayList<>(4);
            this.callbacks.put(LookupTables.mapCategoryCode(code), handlers);
        }
        handlers.add(callback);
    }

    @Override
    public void registerRunnable(int code, Runnable runnable) {
        List<Runnable> runnables = this.runnables.get(LookupTables.mapCategoryCode(code));
        if (runnables == null) {
            runnables = new ArrayList<>(4);
            this.runnables.put(LookupTables.mapCategoryCode(code), runnables);
        }
        runnables.add(runnable);
    }

    /**
     * Every scheduled run is recorded under its key so that cancel or a later CancellableTask can
     * cancel it.
     */
    public void schedule(KeyedRunnable keyedRunnable, long delay, TimeUnit timeUnit) {
        // get followed by putIfAbsent means two threads creating a queue for the same key both end
        // up using whichever queue was inserted first.
        Queue<ScheduledFuture<?>> futures = this.pendingFutures.get(keyedRunnable.getKey());
        if (futures == null) {
            futures = new ConcurrentLinkedQueue<>();
            Queue<ScheduledFuture<?>> existing = this.pendingFutures.putIfAbsent(keyedRunnable.getKey(), futures);
            if (existing != null) {
                futures = existing;
            }
        }
        // The future is added to the key's queue after scheduling, so cancel and later
        // CancellableTask runs can find it.
        RunnableWrapper wrapped = new RunnableWrapper(new CancellableTask(keyedRunnable));
        ScheduledFuture<?> scheduledFuture = this.scheduler.schedule(wrapped, delay, timeUnit);
        futures.add(scheduledFuture);
    }

    public static final class Holder {
        /**
         * Shared instance, created when Holder is first accessed.
         */
        public static final SocketDispatcher instance = new SocketDispatcher();
    }
}
