package com.yy.comm.utils;

/**
 * Four-slot ring of request latencies (ms); FetchRowsController writes values[index] and averages
 * the filled slots, all of them once full is set.
 */
public final class RollingWindow {
    public final long[] values = new long[4];
    public int index;
    public boolean full;
}
