/*
 * Disposable that runs its Runnable at most once. dispose swaps the reference to null with
 * getAndSet, so among concurrent callers only the one that gets the non-null value runs it, and a
 * null reference means disposed.
 */
package app.disposable;

import java.util.concurrent.atomic.AtomicReference;

public final class RunnableDisposable extends AtomicReference<Runnable> implements Disposable {


    public RunnableDisposable(Runnable runnable) {
        super(runnable);
    }

    @Override
    public final void dispose() {
        Runnable andSet;
        if (get() != null && (andSet = getAndSet(null)) != null) {
            andSet.run();
        }
    }

    @Override
    public final String toString() {
        return "RunnableDisposable(disposed=" + (get() == null) + ", " + get() + ")";
    }

}
