package io.reactivex.internal.fuseable;

public interface QueueFuseable<T> extends SimpleQueue<T> {
    /**
     * Takes a mode value and returns an int. The queue operations are inherited from SimpleQueue.
     */
    int requestFusion(int mode);
}
