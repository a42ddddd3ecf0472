/*
 * Turns raw touch events on a view into a double-tap callback: onTouch passes each event to a
 * GestureDetector, and the detector's listener calls the subclass's onDoubleTap.
 */
package com.yy.comm.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class GestureTouchListener implements View.OnTouchListener {

    public final GestureDetector gestureDetector;

    public GestureTouchListener(Context context) {
        this.gestureDetector = new GestureDetector(context, new DoubleTapListener());
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false lets the view's own touch handling still see each event, so this
        // listener only observes.
        return false;
    }

    public final class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public final boolean onDoubleTap(MotionEvent e) {
            GestureTouchListener.this.onDoubleTap();
            return true;
        }
    }

    // Called when the touched view is double-tapped
    protected abstract void onDoubleTap();

}
