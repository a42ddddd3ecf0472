package com.yy.imm.monitor.MsgMonitor;

/**
 * One pooled monitor record (an IM request, an HTTP call, a red-packet display): MsgLifeMonitor
 * keeps the open ones under getOnlyKey, and reuses ended ones after recycle.
 */
public interface Record {

    /** The key the monitor files the record under; unique across record types. */
    String getOnlyKey();

    void setKey(String key);

    /** Whether the tracked operation has finished. */
    boolean isEnd();

    void setEnd();

    /** Clears the record for reuse from the pool. */
    void recycle();
}
