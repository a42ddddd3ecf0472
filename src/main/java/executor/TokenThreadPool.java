/*
 * Runs tasks on a single worker thread and tracks their futures by nonzero token. schedule wraps
 * each task in a TokenFuture, files it under its token and passes it to execute. beforeExecute and
 * afterExecute mark the future running (1) and done (2) and relay start and finish to an
 * ObservableTask. removeFinished then prunes completed futures from the front of a token's list,
 * with tokenTasks guarded by the pool's monitor.
 */
package executor;

import android.util.LongSparseArray;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.thread.NamedThreadFactory;

/**
 * 具有token的线程池
 *
 */
public final class TokenThreadPool extends ThreadPoolExecutor implements TaskPool {

    /**
     * 带有token的任务
     * removeFinished中移除已完成的任务
     */
    public final LongSparseArray<List<TokenFuture>> tokenTasks;

    public TokenThreadPool(TimeUnit timeUnit, LinkedBlockingQueue<Runnable> queue, NamedThreadFactory threadFactory) {
        // A core and maximum size of 1 with a FIFO queue runs tasks one at a time in execute
        // order, so a token's futures finish in the order they were listed.
        super(1, 1, 0, timeUnit, queue, threadFactory);
        tokenTasks = new LongSparseArray<>();
    }

    @Override
    public final void release() {
        // do nothing
    }

    @Override
    public final int queueSize() {
        return getQueue().size();
    }

    @NonNull
    @Override
    public final RunnableFuture newTaskFor(@NonNull Runnable runnable, Object value) {
        // Tasks that reach newTaskFor through other inherited paths and are not TokenRunnable get
        // a RunnableWrapper, so the cast in TokenFuture's constructor succeeds.
        return new TokenFuture(runnable instanceof TokenRunnable ? runnable : new RunnableWrapper(runnable), value);
    }

    @Override
    public final void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        if (!(r instanceof TokenFuture)) {
            return;
        }
        TokenFuture future = (TokenFuture) r;
            future.state = 1;
            long token = future.token;
            TokenRunnable task = future.task;
            if (task instanceof ObservableTask) {
                try {
                    ((ObservableTask) task).onStart(token);
                } catch (Exception e) {
                    ((ObservableTask) task).onError(token, e);
                }
            }
    }

    @Override
    public final void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        if (!(r instanceof TokenFuture)) {
            return;
        }
        TokenFuture future = (TokenFuture) r;
        // state is written under the pool's lock, the same lock removeFinished holds, so that
        // method sees the finished mark.
        synchronized (this) {
            future.state = 2;
        }
            long token = future.token;
            TokenRunnable task = future.task;
            if (task instanceof ObservableTask) {
                try {
                    ((ObservableTask) task).onFinish(token);
                } catch (Exception e) {
                        ((ObservableTask) task).onError(token, e);
                }
            }
    }

    @Override
    public final synchronized boolean removeFinished(long token) {
        if (token == 0) {
            return false;
        }
        List<TokenFuture> list = tokenTasks.get(token, null);
        if (list == null) {
            return false;
        }
        // Scanning stops at the first unfinished future; because a token's futures run in list
        // order, later ones are unfinished too. Example: states [2, 2, 1] remove two entries and
        // return true.
        for (Iterator<TokenFuture> iterator = list.iterator(); iterator.hasNext(); ) {
            TokenFuture future = iterator.next();
            // only the finished will be removed
            if (future.state == 2) {
                iterator.remove();
            } else {
                break;
            }
        }
        // An emptied list is dropped from the map and reported as false, the same answer as for
        // token 0 or an unknown token.
        if (list.size() == 0) {
            tokenTasks.remove(token);
            return false;
        }
        return true;
    }

    @NonNull
    @Override
    public final Future<?> submit(@NonNull Runnable task) {
        if (task == null) {
            throw new NullPointerException();
        }
        // Routing through schedule makes submit return a TokenFuture; the wrapper's token 0 keeps
        // it out of tokenTasks.
        return schedule(new RunnableWrapper(task));
    }

    @NonNull
    @Override
    public final synchronized TokenFuture schedule(TokenRunnable task) {
        TokenFuture future = new TokenFuture<>(task, null);
        // 只有带有token的任务才会被存储，removeFinished中修改列表
        long token = task.getToken();
        if (token != 0) {
            List<TokenFuture> list = tokenTasks.get(token, null);
            if (list != null) {
                list.add(future);
            } else {
                list = new LinkedList<>();
                list.add(future);
                tokenTasks.put(token, list);
            }
        }
        execute(future);
        return future;
    }

}
