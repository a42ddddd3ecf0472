package id;

import org.reactivestreams.Subscription;

/**
 * Combines the d_2 queue with Subscription instead of Disposable. It adds no members.
 */
public interface e_2<T> extends d_2<T>, Subscription {
}
