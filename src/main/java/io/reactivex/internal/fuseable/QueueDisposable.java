package io.reactivex.internal.fuseable;

import io.reactivex.disposables.Disposable;

/**
 * Combines the QueueFuseable queue with Disposable and declares no members of its own.
 */
public interface QueueDisposable<T> extends QueueFuseable<T>, Disposable {
}
