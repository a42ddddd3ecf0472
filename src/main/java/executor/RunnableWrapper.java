/*
 * Adapts a plain Runnable to TokenRunnable with token 0, which TokenThreadPool treats as
 * untracked.
 */
package executor;

public final class RunnableWrapper implements TokenRunnable {

    public final Runnable runnable;

    public RunnableWrapper(Runnable task) {
        this.runnable = task;
    }

    @Override
    public final long getToken() {
        return 0L;
    }

    @Override
    public final void run() {
        runnable.run();
    }
}
