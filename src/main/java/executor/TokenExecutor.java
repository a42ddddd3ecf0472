/*
 * Builds three single-thread TokenThreadPool instances, each with its own named thread factory and
 * unbounded queue, and stores them in an ExecutorState with the first as the primary pool.
 * GroupObserver counts starts and finishes across a group of tasks and turns them into first-start
 * and all-finished calls on an optional TaskCallback.
 */
package executor;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.thread.NamedThreadFactory;

/**
 * 线程池调度
 *
 */
public final class TokenExecutor {

    /**
     * volatile重排序规则：<br>
     * 第一个操作是 volatile 读， 不管第二个操作是什么，都不能重排序；<br>
     * 第二个操作是 volatile 写， 不管第一个操作是什么，都不能重排序；<br>
     */
    public static volatile TokenExecutor instance;
    /**
     * 状态数据
     */
    public final ExecutorState state;

    public TokenExecutor() {
        state = new ExecutorState();
        state.poolSize = 3;
        state.executors = new ArrayList<>();
        state.tokens = new HashSet<>(4);

        // The do-while runs poolSize times: index starts at 3 and the loop repeats while the
        // predecremented value stays positive (2, then 1), so prefixes TokenExecutor0,
        // TokenExecutor1 and TokenExecutor2 are created.
        int index = state.poolSize;
        do {
            String threadNamePrefix = "TokenExecutor" + state.executors.size();
            NamedThreadFactory factory = new NamedThreadFactory(threadNamePrefix);
            TaskPool executor = new TokenThreadPool(TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), factory);
            state.executors.add(executor);
        } while (--index > 0);
        state.primary = state.executors.get(0);
    }

    /**
     * a callback for observing the group of the tasks
     *
     */
    public final class GroupObserver implements TaskObserver {
        public final AtomicBoolean started;
        public final AtomicInteger total;
        public final AtomicInteger finished;

        @Nullable public TaskCallback callback;

        public GroupObserver() {
            started = new AtomicBoolean(false);
            total = new AtomicInteger(0);
            finished = new AtomicInteger(0);
        }

        @Override
        public final void onStart(long token) {
            // compareAndSet lets only the first start in the group, across threads, fire
            // onFirstStart; an exception from it goes to onError, and onStart is still delivered.
            if (started.compareAndSet(false, true)) {
                try {
                    if (callback != null) {
                        callback.onFirstStart();
                    }
                } catch (Exception e) {
                    onError(token, e);
                }
            }
            if (callback != null) {
                callback.onStart(token);
            }
        }

        @Override
        public final void onFinish(long token) {
            if (callback != null) {
                callback.onFinish(token);
            }
            // total starts at 0 and is not changed here, so the group size must be stored before
            // tasks finish; with total 3, only the third finish makes the counts equal and fires
            // onAllFinished.
            if (finished.incrementAndGet() == total.get()) {
                try {
                    if (callback != null) {
                        callback.onAllFinished();
                    }
                } catch (Exception e) {
                    onError(token, e);
                }
            }
        }

        @Override
        public final void onError(long token, Exception e) {
            if (callback != null) {
                callback.onError(token, e);
            }
        }
    }
}
