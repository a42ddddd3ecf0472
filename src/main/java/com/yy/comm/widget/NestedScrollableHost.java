/*
 * Lets the single child of this host scroll along a parent ViewPager2's axis without the pager
 * taking the gesture over. On each intercepted event it finds the nearest ViewPager2 ancestor. It
 * acts only if the first child can scroll either way along that pager's orientation. DOWN records
 * the start point and blocks parent interception, and a MOVE beyond the touch slop then decides
 * whether to keep blocking or give the gesture back. The host never intercepts the event itself;
 * it always returns the FrameLayout result.
 */
package com.yy.comm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

public final class NestedScrollableHost extends FrameLayout {

    /**
     * Platform touch slop in pixels, read once at construction; a MOVE must exceed it, after
     * scaling, before any decision is made.
     */
    public final int touchSlop;
    /**
     * Position of the last DOWN in this view's coordinates, paired with startY; each MOVE delta is
     * measured from it.
     */
    public float startX;
    public float startY;

    public NestedScrollableHost(Context context) {
        super(context);
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public NestedScrollableHost(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Only the first child is consulted; other children are ignored and an empty host gives null.
     */
    private final View getChild() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /**
     * Walks up the parents until it reaches a ViewPager2 or a parent that is not a View, such as
     * the view root, and returns null in that case. Turning a non-View parent into null is what
     * ends the loop.
     */
    private final ViewPager2 getParentViewPager() {
        ViewParent parent = getParent();
        if (!(parent instanceof View)) {
            parent = null;
        }
        while (true) {
            View view = (View) parent;
            if (view == null || (view instanceof ViewPager2)) {
                return (ViewPager2) view;
            }
            parent = view.getParent();
            if (!(parent instanceof View)) {
                parent = null;
            }
        }
    }

    /**
     * Orientations other than horizontal and vertical throw. The sign is flipped
     * because a finger moving by a positive delta scrolls content toward its start, so direction
     * -1 is checked. With no child this returns false.
     */
    public final boolean canScroll(float delta, int orientation) {
        int signum = -((int) Math.signum(delta));
        if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            View child = getChild();
            if (child == null || !child.canScrollHorizontally(signum)) {
                return false;
            }
        } else if (orientation != ViewPager2.ORIENTATION_VERTICAL) {
            throw new IllegalArgumentException();
        } else {
            View child = getChild();
            if (child == null || !child.canScrollVertically(signum)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        ViewPager2 parentViewPager = getParentViewPager();
        if (parentViewPager != null) {
            int orientation = parentViewPager.getOrientation();
            // Both signs are probed so the host engages only when the child can move at least one
            // way along the pager axis; otherwise events fall through and the pager drags as
            // usual.
            if (canScroll(-1.0f, orientation) || canScroll(1.0f, orientation)) {
                // DOWN: record the start point and block parent interception until the
                // direction is known.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    this.startX = motionEvent.getX();
                    this.startY = motionEvent.getY();
                    // The disallow request travels up the whole parent chain, so the ViewPager2
                    // cannot start a drag before this host sees a MOVE.
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    // MOVE is measured from the DOWN point.
                    float x = motionEvent.getX() - this.startX;
                    float y = motionEvent.getY() - this.startY;
                    boolean isHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;
                    // The pager-axis delta is halved, so a finger must travel twice as far along
                    // that axis to count. Example: horizontal pager, slop 16, x 40, y 15 gives 20
                    // and 15; 20 passes the slop, the gesture counts as horizontal, and
                    // canScroll(40) then decides.
                    float scaledDx = Math.abs(x) * (isHorizontal ? 0.5f : 1.0f);
                    float scaledDy = Math.abs(y) * (isHorizontal ? 1.0f : 0.5f);
                    float slop = (float) this.touchSlop;
                    // While both scaled deltas stay within the slop nothing changes, so the block
                    // set on DOWN stays in effect.
                    if (scaledDx > slop || scaledDy > slop) {
                        // Perpendicular gesture, or the child cannot scroll that way: let parents intercept
                        if (isHorizontal == (scaledDy > scaledDx) || !canScroll(isHorizontal ? x : y, orientation)) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            // The gesture runs along the pager axis and the child can move that
                            // way, so the child keeps it.
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }
}
