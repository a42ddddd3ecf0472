/*
 * Container of Disposable children that are disposed together. add, delete and remove check the
 * volatile disposed flag, then check it again under the object's monitor before touching the set.
 * After dispose the set is dropped, and a later add disposes its argument at once instead of
 * keeping it. delete only detaches a child, while remove detaches and then disposes it.
 */
package app.disposable;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.exceptions.CompositeException;

import io.reactivex.internal.disposables.DisposableContainer;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.OpenHashSet;

public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Created on the first add and set to null by dispose, so it is null both before any add and
     * after disposal.
     */
    public OpenHashSet<Disposable> disposables;
    /**
     * volatile so that the check outside synchronized sees a dispose made on another thread. Each
     * method repeats the check inside the lock before using disposables.
     */
    public volatile boolean disposed;

    @Override
    public final boolean delete(Disposable disposable) {
        if (disposable == null) {
            throw new NullPointerException("disposables is null");
        }
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            OpenHashSet<Disposable> set = this.disposables;
            if (set != null) {
                Object[] table = set.keys();
                int mask = set.mask;
                // The slot must be computed exactly as OpenHashSet.add computes it: multiply, xor
                // the high 16 bits down, then mask to the table. Otherwise the search starts in
                // the wrong slot and misses the entry.
                int hashCode = disposable.hashCode() * -1640531527;
                int index = (hashCode ^ (hashCode >>> 16)) & mask;
                Object current = table[index];
                if (current != null) {
                    // linear probing until the entry or an empty slot is found
                    while (!current.equals(disposable)) {
                        index = (index + 1) & mask;
                        current = table[index];
                        if (current == null) {
                            return false;
                        }
                    }
                    // removeEntry gets the found index, the table and the mask, so the set can
                    // close the gap left in the probe chain.
                    set.removeEntry(index, table, mask);
                    return true;
                }
            }
            // Reached when no set exists yet or the first probed slot is empty.
            return false;
        }
    }

    @Override
    public final void dispose() {
        OpenHashSet<Disposable> set;
        if (this.disposed) {
            return;
        }
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            this.disposed = true;
            set = this.disposables;
            // The set is detached under the lock, so the children are disposed without holding
            // this object's monitor.
            this.disposables = null;
        }
        if (set != null) {
            List list = null;
            // keys() is the raw table with null slots, and instanceof is false for null, so empty
            // slots are skipped.
            for (Object obj : set.keys()) {
                if (obj instanceof Disposable) {
                    // One failing child does not stop the rest. Errors are rethrown after all
                    // children ran: a single one via ExceptionHelper.wrapOrThrow, several together in
                    // CompositeException.
                    try {
                        ((Disposable) obj).dispose();
                    } catch (Throwable th) {
                        // A fatal error, as Exceptions.throwIfFatal defines it, is thrown at once
                        // and leaves later children undisposed.
                        Exceptions.throwIfFatal(th);
                        if (list == null) {
                            list = new ArrayList();
                        }
                        list.add(th);
                    }
                }
            }
            if (list != null) {
                if (list.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow((Throwable) list.get(0));
                } else {
                    throw new CompositeException(list);
                }
            }
        }
    }

    @Override
    public final boolean remove(Disposable disposable) {
        // Disposes only when this container actually held the child, so a disposable that was
        // never added or was already removed is not touched.
        if (delete(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public final boolean add(Disposable disposable) {
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    OpenHashSet<Disposable> set = this.disposables;
                    if (set == null) {
                        set = new OpenHashSet<>();
                        this.disposables = set;
                    }
                    // Adding the same object twice keeps one entry, and true is still returned.
                    set.add(disposable);
                    return true;
                }
            }
        }
        // Reached once disposed: the child is disposed here so it is not left running, and false
        // tells the caller it was not kept.
        disposable.dispose();
        return false;
    }

}
