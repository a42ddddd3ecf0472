package io.reactivex.internal.fuseable;

import org.reactivestreams.Subscription;

/**
 * Combines the QueueFuseable queue with Subscription instead of Disposable. It adds no members.
 */
public interface QueueSubscription<T> extends QueueFuseable<T>, Subscription {
}
