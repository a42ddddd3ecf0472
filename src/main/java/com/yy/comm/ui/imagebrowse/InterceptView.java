package com.yy.comm.ui.imagebrowse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Root of an image page (fragment_browse_image): a FrameLayout that, while intercepting is on,
 * takes every touch away from its children (e.g. the zoomable image while a download runs).
 */
public class InterceptView extends FrameLayout {
    private boolean intercept;

    public InterceptView(Context context) {
        super(context);
    }

    public InterceptView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** While true, touches stop here and never reach the children. */
    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    public boolean isIntercept() {
        return intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return intercept || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (intercept) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
