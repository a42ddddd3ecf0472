package com.yy.comm.utils;

import java.util.ArrayList;
import java.util.Collection;

/**
 * List capped at maxSize: adding past the cap removes the oldest (first) entries, so a per-dialog
 * message cache never grows without bound.
 */
public final class BoundedList<E> extends ArrayList<E> {
    public final int maxSize;

    public BoundedList(int maxSize) {
        super(maxSize);
        this.maxSize = maxSize;
    }

    @Override
    public boolean add(E item) {
        boolean added = super.add(item);
        trim();
        return added;
    }

    @Override
    public void add(int index, E item) {
        super.add(index, item);
        trim();
    }

    @Override
    public boolean addAll(Collection<? extends E> items) {
        boolean added = super.addAll(items);
        trim();
        return added;
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> items) {
        boolean added = super.addAll(index, items);
        trim();
        return added;
    }

    private void trim() {
        while (size() > maxSize) {
            remove(0);
        }
    }
}
