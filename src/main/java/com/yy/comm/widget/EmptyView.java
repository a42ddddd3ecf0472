/*
 * Extends FrameLayout and leaves measuring to FrameLayout's own onMeasure; it reads no attributes
 * and adds no children or drawing.
 */
package com.yy.comm.widget;

import android.widget.FrameLayout;

public class EmptyView extends FrameLayout {

    public EmptyView() {
        super(null);
        throw null;
    }

    public void setMimHeight(int mimHeight) {
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        throw null;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
