package com.yy.comm.utils;

import java.util.LinkedList;

/**
 * FIFO that keeps at most maxSize items and drops the oldest when a new one comes; NettyEndpoint
 * keeps its last connect failures and per-command send times in it.
 */
public final class LimitedQueue<E> {
    public final int maxSize;
    public final LinkedList<E> items = new LinkedList<>();

    public LimitedQueue(int maxSize) {
        this.maxSize = maxSize;
    }

    public synchronized boolean offer(E item) {
        while (items.size() >= maxSize) {
            items.removeFirst();
        }
        return items.add(item);
    }

    public boolean add(E item) {
        return offer(item);
    }

    /** The oldest item kept; throws NoSuchElementException when empty. */
    public synchronized E element() {
        return items.getFirst();
    }

    public synchronized int size() {
        return items.size();
    }

    public synchronized void clear() {
        items.clear();
    }
}
