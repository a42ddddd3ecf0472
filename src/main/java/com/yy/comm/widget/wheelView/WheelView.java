package com.yy.comm.widget.wheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮视图
 *
 * Shows the adapter's texts in rows, the current item in the middle. A drag moves the rows; on
 * release WheelScroller flings them on if the drag was fast, and settles them on the nearest
 * item. Changing listeners hear each change of the current item, scrolling listeners the start and
 * the end of a scroll.
 */
public class WheelView extends View {

    public WheelListAdapter adapter;
    public int visibleItems = 5;
    public int currentItem;

    /**
     * How far the rows stand from the current item's place, in pixels; WheelScroller brings it
     * back to 0.
     */
    public int scrollOffset;
    public boolean isScrollingPerformed;
    public final WheelScroller scroller;

    public final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    public final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float lastTouchY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        scroller = new WheelScroller(context, new ScrollListener(this));
    }

    public final int getItemHeight() {
        return (int) (paint.getTextSize() * 2);
    }

    public void setViewAdapter(WheelListAdapter adapter) {
        this.adapter = adapter;
        invalidateWheel(true);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.items.isEmpty()) {
            return;
        }
        index = Math.max(0, Math.min(index, adapter.items.size() - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /**
     * Redraws the rows after the adapter's items changed.
     */
    public void invalidateWheel(boolean clearCaches) {
        invalidate();
    }

    /**
     * Moves the rows by delta pixels; each whole item height passed moves the current item one
     * step, up to the first or last item.
     */
    public static void scrollBy(WheelView wheel, int delta) {
        if (wheel.adapter == null || wheel.adapter.items.isEmpty()) {
            return;
        }
        int itemHeight = wheel.getItemHeight();
        int offset = wheel.scrollOffset + delta;
        int item = Math.max(0, Math.min(wheel.currentItem - offset / itemHeight, wheel.adapter.items.size() - 1));
        wheel.scrollOffset = offset - (wheel.currentItem - item) * itemHeight;
        wheel.setCurrentItem(item);
        wheel.invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getItemHeight() * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        int itemHeight = getItemHeight();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float center = getHeight() / 2f + scrollOffset - (metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < adapter.items.size(); i++) {
            float y = center + (i - currentItem) * itemHeight;
            if (y > -itemHeight && y < getHeight() + itemHeight) {
                paint.setColor(i == currentItem ? Color.BLACK : Color.LTGRAY);
                canvas.drawText(adapter.getItemText(i).toString(), getWidth() / 2f, y, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a settle that is still running; the drag takes over from here.
                scroller.handler.removeMessages(0);
                scroller.handler.removeMessages(1);
                scroller.scroller.forceFinished(true);
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scroller.isScrolling) {
                    scroller.isScrolling = true;
                    isScrollingPerformed = true;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                scrollBy(this, (int) (event.getY() - lastTouchY));
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Message 0 on a stopped scroller settles the rows on the nearest item, then
                // finishes the scroll.
                scroller.scrollOffset = scroller.scroller.getCurrY();
                scroller.handler.sendEmptyMessage(0);
                break;
        }
        // After the switch, so a fling found on release replaces the settle posted above.
        scroller.gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Hands the scroller's steps to its wheel.
     */
    public static final class ScrollListener implements WheelScroller.WheelScrollListener {
        public final WheelView wheelView;

        public ScrollListener(WheelView wheelView) {
            this.wheelView = wheelView;
        }
    }
}
