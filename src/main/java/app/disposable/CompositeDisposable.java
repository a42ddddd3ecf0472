package app.disposable;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.exceptions.CompositeException;

import io.reactivex.internal.disposables.DisposableContainer;

import app.session.AppSession;

import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.OpenHashSet;

/**
 * Thread-safe set of disposables. Once disposed, it stores nothing more: an add disposes its
 * argument at once.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {

    public OpenHashSet<Disposable> disposables;
    public volatile boolean disposed;

    /**
     * Removes without disposing. Returns true only when the container is live and holds the entry;
     * null throws.
     */
    @Override
    public final boolean b(Disposable disposable) {
        if (disposable == null) {
            throw new NullPointerException("disposables is null");
        }
        // The lock-free volatile read skips locking once disposed. The check is repeated under the
        // lock because dispose may run in between.
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            OpenHashSet<Disposable> set = this.disposables;
            if (set != null) {
                Object[] table = set.d;
                int mask = set.a;
                // The hash is multiplied and its high half folded in before masking, so nearby
                // hash codes spread across the table.
                int hashCode = disposable.hashCode() * -1640531527;
                int index = (hashCode ^ (hashCode >>> 16)) & mask;
                Object current = table[index];
                if (current != null) {
                    // linear probing until the entry or an empty slot is found
                    while (!current.equals(disposable)) {
                        index = (index + 1) & mask;
                        current = table[index];
                        // An empty slot ends the probe, meaning the entry is absent.
                        if (current == null) {
                            return false;
                        }
                    }
                    set.b(index, mask, table);
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final void dispose() {
        OpenHashSet<Disposable> set;
        if (this.disposed) {
            return;
        }
        // The set is detached under the lock but disposed outside it, so child dispose calls never
        // run while holding this monitor.
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            this.disposed = true;
            set = this.disposables;
            this.disposables = null;
        }
        if (set != null) {
            List list = null;
            // Walks the raw table; empty slots are null and fail the instanceof check.
            for (Object obj : set.d) {
                if (obj instanceof Disposable) {
                    // One failing child does not stop the rest. Errors are rethrown after all
                    // children ran: a single one via ExceptionHelper.d, several together in CompositeException.
                    try {
                        ((Disposable) obj).dispose();
                    } catch (Throwable th) {
                        AppSession.logError(th);
                        if (list == null) {
                            list = new ArrayList();
                        }
                        list.add(th);
                    }
                }
            }
            if (list != null) {
                if (list.size() == 1) {
                    throw ExceptionHelper.d((Throwable) list.get(0));
                } else {
                    throw new CompositeException(list);
                }
            }
        }
    }

    @Override
    public final boolean a(Disposable disposable) {
        if (b(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public final boolean c(Disposable disposable) {
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    OpenHashSet<Disposable> set = this.disposables;
                    if (set == null) {
                        set = new OpenHashSet<>();
                        this.disposables = set;
                    }
                    set.a(disposable);
                    return true;
                }
            }
        }
        disposable.dispose();
        return false;
    }

}
