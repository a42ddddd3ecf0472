/*
 * A ViewPager whose swiping is off by default. While noScroll is true it neither intercepts nor
 * handles touches, so pages change only through setCurrentItem. Exceptions from the pager's own
 * touch handling are printed, and the event is then reported as unhandled.
 */
package com.yy.comm.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    /**
     * Starts true, so a new pager ignores drags until setNoScroll(false) is called.
     */
    public boolean noScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void setCurrentItem(int position) {
        // The single-argument form jumps to the page without smooth scrolling.
        super.setCurrentItem(position, false);
    }

    @Override
    public final void setCurrentItem(int position, boolean smoothScroll) {
        super.setCurrentItem(position, smoothScroll);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        try {
            // Short-circuit: while disabled, the pager's own touch handling never runs.
            return !this.noScroll && super.onTouchEvent(motionEvent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public final void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        try {
            return !this.noScroll && super.onInterceptTouchEvent(motionEvent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
