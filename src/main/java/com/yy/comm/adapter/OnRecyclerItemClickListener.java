/*
 * Base class for RecyclerView item touch handling. Every touch event the RecyclerView dispatches
 * is fed to gestureDetector, which a subclass must assign before the listener is attached.
 * Interception always returns false, so children and scrolling still receive the events.
 */
package com.yy.comm.adapter;

import android.view.MotionEvent;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public GestureDetectorCompat gestureDetector;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {
        // Returning false never claims the gesture, so the detector only observes events. A null
        // gestureDetector throws here.
        gestureDetector.onTouchEvent(event);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

}
