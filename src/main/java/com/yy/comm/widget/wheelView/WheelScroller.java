/*
 * Drives a WheelView's fling and snap-back animation: a GestureDetector turns a fling into
 * Scroller.fling, and a Handler loop reads the Scroller's position on each message, scrolls the
 * wheel by the change and re-posts until the Scroller finishes. Message what 0 marks the free
 * scroll. When it ends, the wheel is scrolled back toward its nearest aligned position, the loop
 * continues with what 1, and the end of that run zeroes the wheel's offset and tells scroll
 * listeners it finished. The listener passed in must be a WheelView.ScrollListener, since every
 * callback casts it to reach the wheel.
 */
package com.yy.comm.widget.wheelView;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

import java.util.Iterator;

import com.yy.comm.widget.wheelView.OnWheelScrollListener;

/**
 * 滚轮滚动器
 *
 * 滚动停止后把滚轮校正到最近的对齐位置。
 *
 */
public final class WheelScroller {

    public final Context context;
    /**
     * Its wheelView field is the wheel every scroll is applied to; other listener types would fail
     * the casts in the handler and onFling.
     */
    public final WheelScrollListener listener;

    public Scroller scroller;
    public final GestureDetector gestureDetector;
    /**
     * Reset to 0 whenever a Scroller run starts, because each run begins at y 0 and the first
     * delta is measured from there.
     */
    public int scrollOffset;  // 滚动器上一次的y位置

    /**
     * Set when onScrollingStarted is sent and cleared when the loop ends, so listeners get one
     * start and one finish even if a snap-back follows the fling.
     */
    public boolean isScrolling;  // 滚动激活标志

    public final Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            // 计算滚动偏移量
            scroller.computeScrollOffset();

            // 计算旧和新的偏移量之间的距离
            int currentOffset = scroller.getCurrY();
            // delta is previous minus current: with scrollOffset 0 and getCurrY 30, delta is -30
            // and the wheel is scrolled by -30.
            int delta = scrollOffset - currentOffset;
            scrollOffset = currentOffset;

            // 如果偏移有变化-尝试滚动
            if (delta != 0) {
                WheelView.ScrollListener scrollListener = (WheelView.ScrollListener) listener;
                WheelView wheelView = scrollListener.wheelView;
                WheelView.scrollBy(wheelView, delta);
            }

            // 已接近终点时直接结束滚动
            if (Math.abs(currentOffset - scroller.getFinalY()) < 1) {
                currentOffset = scroller.getFinalY();
                scroller.forceFinished(true);
            }

            if (!scroller.isFinished()) {
                // Re-posting with the same what keeps the phase, 0 or 1, for the whole Scroller
                // run.
                handler.sendEmptyMessage(message.what);
            } else if (message.what == 0) {
                WheelView wheelView = ((WheelView.ScrollListener) listener).wheelView;
                // 偏离对齐位置时滚回最近的位置
                if (Math.abs(wheelView.scrollOffset) > 1) {
                    // When the free scroll ends more than 1 pixel off alignment, the wheel's
                    // scroller starts a 400 ms run from y 0 over the wheel's own scrollOffset,
                    // after clearing its pending messages so only the new run drives it.
                    WheelScroller wheelScroller = wheelView.scroller;
                    int distance = wheelView.scrollOffset;
                    wheelScroller.scroller.forceFinished(true);
                    wheelScroller.scrollOffset = 0;
                    wheelScroller.scroller.startScroll(0, 0, 0, distance, 400);
                    Handler scrollerHandler = wheelScroller.handler;
                    scrollerHandler.removeMessages(0);
                    scrollerHandler.removeMessages(1);
                    scrollerHandler.sendEmptyMessage(0);
                    if (!wheelScroller.isScrolling) {
                        wheelScroller.isScrolling = true;
                        WheelView scrollerView =
                                ((WheelView.ScrollListener) wheelScroller.listener).wheelView;
                        scrollerView.isScrollingPerformed = true;
                        Iterator iterator = scrollerView.scrollingListeners.iterator();
                        while (iterator.hasNext()) {
                            ((OnWheelScrollListener) iterator.next()).onScrollingStarted(scrollerView);
                        }
                    }
                }
                // Pending 0 and 1 messages on this handler are replaced by a single 1, so the next
                // finished run takes the ending branch instead of snapping again.
                handler.removeMessages(0);
                handler.removeMessages(1);
                handler.sendEmptyMessage(1);
            } else if (isScrolling) {
                // Finish listeners are told only if the start flag is set; then the wheel's offset
                // is zeroed and it is redrawn.
                WheelView wheelView = ((WheelView.ScrollListener) listener).wheelView;
                if (wheelView.isScrollingPerformed) {
                    Iterator iterator = wheelView.scrollingListeners.iterator();
                    while (iterator.hasNext()) {
                        ((OnWheelScrollListener) iterator.next()).onScrollingFinished(wheelView);
                    }
                    wheelView.isScrollingPerformed = false;
                }
                wheelView.scrollOffset = 0;
                wheelView.invalidate();
                isScrolling = false;
            }
        }
    };

    public WheelScroller(Context context, WheelScrollListener listener) {
        GestureDetector.SimpleOnGestureListener gestureListener =
                new GestureDetector.SimpleOnGestureListener() {

                    @Override
                    public final boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {
                        // Drags are consumed without moving anything here; only a fling starts the
                        // Scroller.
                        return true;
                    }

                    @Override
                    public final boolean onFling(MotionEvent e1, MotionEvent e2,
                            float velocityX, float velocityY) {
                        WheelScroller.this.scrollOffset = 0;
                        // Negating velocityY makes an upward swipe raise getCurrY, which through
                        // delta = old - new scrolls the wheel by negative amounts; the y bounds
                        // span nearly the whole int range.
                        WheelScroller.this.scroller.fling(0, 0, 0, (int) -velocityY, 0, 0,
                                -2147483647, Integer.MAX_VALUE);
                        // Clearing both message kinds before posting 0 cancels any running
                        // snap-back and restarts the loop in the free-scroll phase.
                        WheelScroller.this.handler.removeMessages(0);
                        WheelScroller.this.handler.removeMessages(1);
                        WheelScroller.this.handler.sendEmptyMessage(0);
                        if (!WheelScroller.this.isScrolling) {
                            WheelScroller.this.isScrolling = true;
                            WheelView scrollerView =
                                    ((WheelView.ScrollListener) WheelScroller.this.listener).wheelView;
                            scrollerView.isScrollingPerformed = true;
                            Iterator iterator = scrollerView.scrollingListeners.iterator();
                            while (iterator.hasNext()) {
                                ((OnWheelScrollListener) iterator.next()).onScrollingStarted(scrollerView);
                            }
                        }

                        return true;
                    }
                };

        // WheelView hands its touch events to this detector, so a fling reaches onFling.
        gestureDetector = new GestureDetector(context, gestureListener);
        // With long press off, a finger held still does not enter long-press mode, in which the
        // detector would skip later scroll and fling callbacks for that touch.
        gestureDetector.setIsLongpressEnabled(false);

        // Assigned before any message can be handled, since handleMessage reads scroller without a
        // check.
        scroller = new Scroller(context);

        this.listener = listener;
        this.context = context;
    }

    /**
     * Declares no methods; the code casts its instances to WheelView.ScrollListener to reach the
     * wheel.
     */
    public interface WheelScrollListener {

    }
}
