/*
 * Adapts an Android Handler to RxJava's Scheduler. Each task is wrapped in a ScheduledRunnable,
 * posted as a delayed Message, and cancelled by removing it from the Handler. Workers tag their
 * messages with themselves, so disposing a worker removes all of its pending tasks at once.
 */
package app.rx.scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;
    /**
     * The only constructor sets this to false, so the setAsynchronous branches are not taken for
     * schedulers built here.
     */
    public final boolean async;

    public HandlerScheduler(Handler handler2) {
        this.handler = handler2;
        this.async = false;
    }

    @Override
    public final Worker createWorker() {
        return new HandlerWorker(this.handler, this.async);
    }

    @Override
    @SuppressLint({"NewApi"})
    public final Disposable scheduleDirect(Runnable runnable, long j, TimeUnit timeUnit) {
        if (timeUnit == null) {
            throw new NullPointerException("unit == null");
        }
        Handler handler2 = this.handler;
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(handler2, runnable);
        Message obtain = Message.obtain(handler2, scheduledRunnable);
        if (this.async) {
            obtain.setAsynchronous(true);
        }
        handler2.sendMessageDelayed(obtain, timeUnit.toMillis(j));
        return scheduledRunnable;
    }

    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable runnable;
        public volatile boolean disposed;

        public ScheduledRunnable(Handler handler2, Runnable runnable2) {
            this.handler = handler2;
            this.runnable = runnable2;
        }

        @Override
        public final void dispose() {
            // Removing the callback stops a task that has not started yet; one that is already
            // running finishes.
            this.handler.removeCallbacks(this);
            this.disposed = true;
        }

        @Override
        public final boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public final void run() {
            // Errors go to RxJavaPlugins instead of propagating into the Handler's looper thread.
            try {
                this.runnable.run();
            } catch (Throwable th) {
                RxJavaPlugins.onError(th);
            }
        }
    }

    public static final class HandlerWorker extends Worker {
        public final boolean async;
        public final Handler handler;
        public volatile boolean disposed;

        public HandlerWorker(Handler handler2, boolean z) {
            this.handler = handler2;
            this.async = z;
        }

        @Override
        @SuppressLint({"NewApi"})
        public final Disposable schedule(Runnable runnable, long j, TimeUnit timeUnit) {
            if (runnable == null) {
                throw new NullPointerException("run == null");
            } else if (timeUnit == null) {
                throw new NullPointerException("unit == null");
            } else if (this.disposed) {
                return EmptyDisposable.INSTANCE;
            } else {
                Handler handler2 = this.handler;
                ScheduledRunnable scheduledRunnable = new ScheduledRunnable(handler2, runnable);
                Message obtain = Message.obtain(handler2, scheduledRunnable);
                // Tagging the message with the worker lets dispose remove every pending message of
                // this worker in one call.
                obtain.obj = this;
                if (this.async) {
                    obtain.setAsynchronous(true);
                }
                this.handler.sendMessageDelayed(obtain, timeUnit.toMillis(j));
                // Rechecks after sending: if dispose ran in between, the new message may have
                // escaped its removal, so it is removed here and an empty Disposable is returned.
                if (!this.disposed) {
                    return scheduledRunnable;
                }
                this.handler.removeCallbacks(scheduledRunnable);
                return EmptyDisposable.INSTANCE;
            }
        }

        @Override
        public final void dispose() {
            // Setting the flag first makes later schedule calls return EmptyDisposable instead of
            // posting.
            this.disposed = true;
            this.handler.removeCallbacksAndMessages(this);
        }

        @Override
        public final boolean isDisposed() {
            return this.disposed;
        }
    }
}
