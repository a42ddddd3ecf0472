package com.yy.imui.ui.user;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the multi-line description field scroll its own text: while a finger is on it, the
 * parents may not take the gesture.
 */
public final class TextTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view.canScrollVertically(1) || view.canScrollVertically(-1)) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }
}
