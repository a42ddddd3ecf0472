/*
 * Holds a back reference to a LinkTouchListener; the listener creates one pointing at itself.
 */
package com.yy.comm.utils;

public final class SpanHolder {

    public final LinkTouchListener touchListener;

    public SpanHolder(LinkTouchListener touchListener) {
        this.touchListener = touchListener;
    }
}
