/*
 * AppBarLayout behavior that collapses the app bar once by a fraction of its scroll range after
 * the normal layout. setInitialOffset stores the fraction and re-arms the one-time flag, so the
 * next onLayoutChild pass applies the new value. Dependent views are then notified so that views
 * laid out against the app bar follow the new position.
 */
package com.belratro.xcommunity.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 根据偏移量初始话Behavior
 */
public class InitialOffsetAppBarBehavior extends AppBarLayout.Behavior {

    /**
     * Stays false until a layout pass applies a non-zero ratio, so later layouts do not undo user
     * scrolling.
     */
    public boolean offsetApplied = false;

    public float initialOffsetRatio = 0.0f;

    public InitialOffsetAppBarBehavior() {
    }

    public InitialOffsetAppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // fraction should be between 0 and 1.0 to hide from 0% to 100%
    public void setInitialOffset(float ratio) {
        initialOffsetRatio = ratio;
        // Takes effect on the next layout pass only, because no layout is requested here.
        offsetApplied = false;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);

        // A ratio of exactly 0 skips the block and leaves offsetApplied false, so a non-zero ratio
        // set later still applies.
        if (!offsetApplied && initialOffsetRatio != 0) {
            offsetApplied = true; // make sure its applied only once
            // The offset is negative to move the bar upward. For example, a scroll range of 300
            // with ratio 0.5 gives -150, half collapsed.
            int offset = -Math.round(child.getTotalScrollRange() * initialOffsetRatio);
            setTopAndBottomOffset(offset);
            parent.dispatchDependentViewsChanged(child);
        }

        return handled;
    }

}
