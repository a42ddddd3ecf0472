package id;

import io.reactivex.disposables.Disposable;

/**
 * Combines the d_2 queue with Disposable and declares no members of its own.
 */
public interface c_2<T> extends d_2<T>, Disposable {
}
