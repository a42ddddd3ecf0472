package com.yy.comm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A list row whose content slides sideways to reveal the menu under it (swipe-to-reveal), the item
 * layout SwipeMenuRecyclerView looks for: the first child is the menu at the end side, the last
 * child the content. A horizontal drag moves the content up to the menu's width; on release it
 * settles fully open or closed. SwipeMenuRecyclerView closes open rows and asks how far a row is
 * open (onScreen, 0 closed to 1 open) and whether it may swipe at all (swipeEnable).
 */
public class SwipeLayout extends FrameLayout {
    private static final long SETTLE_DURATION_MS = 200L;

    private final int touchSlop;
    private boolean swipeEnable = true;
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isSwipeEnable() {
        return swipeEnable;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        if (!swipeEnable) {
            close(false);
        }
    }

    /** How far the menu is revealed: 0 closed, 1 fully open. */
    public float getOnScreen() {
        int menuWidth = menuWidth();
        View content = content();
        if (menuWidth == 0 || content == null) {
            return 0f;
        }
        return Math.min(1f, Math.abs(content.getTranslationX()) / menuWidth);
    }

    public void open(boolean animate) {
        settle(-menuWidth(), animate);
    }

    public void close(boolean animate) {
        settle(0f, animate);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable || getChildCount() < 2) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = content().getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable || getChildCount() < 2) {
            return super.onTouchEvent(ev);
        }
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = content.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float target = startTranslation + ev.getX() - downX;
                content.setTranslationX(Math.max(-menuWidth(), Math.min(0f, target)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Past half the menu it opens, otherwise it closes.
                if (getOnScreen() > 0.5f) {
                    open(true);
                } else {
                    close(true);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void settle(float translation, boolean animate) {
        View content = content();
        if (content == null) {
            return;
        }
        if (animate) {
            content.animate().translationX(translation).setDuration(SETTLE_DURATION_MS).start();
        } else {
            content.animate().cancel();
            content.setTranslationX(translation);
        }
    }

    private View content() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int menuWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }
}
