/*
 * Filters the touch stream of a RecyclerView whose items contain SwipeLayout menus before normal
 * dispatch. Down positions are stored in arrays indexed by pointer id, with a bitmask marking
 * which ids have a recorded down. A first finger down closes every other open menu and arms
 * pendingCancel, which turns the gesture's final up into a cancel unless some pointer moves beyond
 * the touch slop. During moves the first pointer that moves mainly horizontally past the slop over
 * a swipe-enabled item becomes the swiping pointer, and movement from any other pointer is then
 * rewritten as a cancel. Extra fingers going down while a menu is open are not dispatched at all.
 */
package com.yy.comm.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.ArraysKt;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 多指触摸时只允许一根手指拖动侧滑菜单，并在按下时关闭其他已打开菜单的RecyclerView.
 */
public class SwipeMenuRecyclerView extends RecyclerView{

    /**
     * Used both as a squared-distance threshold and as a horizontal-only threshold in ACTION_MOVE.
     */
    public final int touchSlop;

    // 已记录按下位置的pointer id位掩码
    public int activePointers;

    /**
     * Indexed directly by pointer id; recordDown grows them, and a slot is read only when
     * activePointers has that id's bit set.
     */
    public float[] downX;
    public float[] downY;

    /**
     * 正在滑动的pointerId.
     */
    public int swipingPointerId;

    /**
     * Set when ACTION_DOWN closes another item's menu; cleared by large movement or after it turns
     * ACTION_UP into ACTION_CANCEL, so children get a cancel instead of an up.
     */
    public boolean pendingCancel;
    public final Rect hitRect = new Rect();
    /**
     * True in every shown constructor.
     */
    public final boolean autoCloseOthers;

    public SwipeMenuRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        downX = new float[1];
        downY = new float[1];
        swipingPointerId = MotionEvent.INVALID_POINTER_ID;
        autoCloseOthers = true;
    }


    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // The swiping pointer is reset only here, at the start of each new gesture.
                swipingPointerId = MotionEvent.INVALID_POINTER_ID;
                int pointer = ev.getPointerId(0);
                recordDown(ev.getX(), ev.getY(), pointer);
                if (autoCloseOthers) {
                    // 按下时关闭除当前按下项以外的已打开菜单
                    final View touchedChild = findChildAt((int) ev.getX(), (int) ev.getY());
                    for (View openView : getOpenSwipeViews()) {
                        if (openView != touchedChild) {
                            final SwipeLayout layout = findSwipeLayout(openView);
                            if (layout != null) {
                                layout.close(true);
                            }
                            pendingCancel = true;
                        }
                    }
                }
            }
            break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                recordDown(ev.getX(ev.getActionIndex()), ev.getY(ev.getActionIndex()), ev.getPointerId(ev.getActionIndex()));
                // Returning false skips super, so children never see this finger's down while any
                // menu is open, although its position is still recorded.
                if (!getOpenSwipeViews().isEmpty()) {
                    return false;
                }
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (downX.length != 0) {
                    Arrays.fill(downX, 0, downX.length, 0);
                    Arrays.fill(downY, 0, downY.length, 0);
                    // Gesture end forgets every recorded pointer at once.
                    activePointers = 0;
                }

                if (pendingCancel) {
                    // The event is rewritten in place, so super dispatches the cancel.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    pendingCancel = false;
                }
            }
            break;
            case MotionEvent.ACTION_POINTER_UP: {
                int pointer = ev.getPointerId(ev.getActionIndex());
                if (downX.length != 0) {
                    // For pointer id 1, mask is 0b10; with activePointers 0b11 the result is 0b01.
                    int mask = 1 << pointer;
                    if ((activePointers & mask) != 0) {
                        downX[pointer] = 0;
                        downY[pointer] = 0;
                        activePointers = ~mask & activePointers;
                    }
                }
            }
            break;
            case MotionEvent.ACTION_MOVE:
                if (downX.length != 0) {
                    int count = ev.getPointerCount();
                    for (int i = 0; i < count; i++) {
                        int pointer = ev.getPointerId(i);
                        // Pointers without a recorded down have no valid slot in downX and downY.
                        boolean eligibleMove = (activePointers & (1 << pointer)) != 0;
                        if (!eligibleMove) {
                            Log.e("SwipeMenuRecyclerView",
                                    "Ignoring pointerId=" + pointer + " because ACTION_DOWN was not received " +
                                            "for this pointer before ACTION_MOVE. It likely happened because " +
                                            " SwipeMenuRecyclerView did not receive all the events in the event stream.");
                        }

                        if (!eligibleMove) {
                            continue;
                        }

                        float curX = ev.getX(i);
                        float curY = ev.getY(i);
                        float dx = curX - downX[pointer];
                        float dy = curY - downY[pointer];
                        // Squared distances avoid a square root: with touchSlop 8, dx 6 and dy 6
                        // give 72 > 64, so pendingCancel is cleared, yet |dx| 6 is not above 8, so
                        // no swipe pointer is chosen.
                        if (dx * dx + dy * dy > touchSlop * touchSlop) {
                            // 移动超过触摸阈值，抬起时不再取消事件
                            pendingCancel = false;
                        }
                        // The swiping pointer is chosen at most once per gesture and then kept
                        // until the next ACTION_DOWN.
                        if (swipingPointerId == MotionEvent.INVALID_POINTER_ID) {
                            final View child = findChildAt((int) curX, (int) curY);
                            final SwipeLayout layout = child == null ? null :
                                    findSwipeLayout(child);
                            if (layout == null || !layout.isSwipeEnable()) {
                                // do nothing if the item at current cursor position is not swipeable.
                                continue;
                            }

                            // The move must pass the slop horizontally and be more horizontal than
                            // vertical.
                            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                                swipingPointerId = pointer;
                            }
                        } else if (swipingPointerId != MotionEvent.INVALID_POINTER_ID && swipingPointerId != pointer) {
                            // two fingers
                            ev.setAction(MotionEvent.ACTION_CANCEL);
                        }
                    }
                }
                break;
        }

        // Every case reaches here except a pointer down while a menu is open.
        return super.dispatchTouchEvent(ev);
    }

    public final void recordDown(float x, float y, int pointerId) {
        // Recording pointer id 2 with arrays of length 1 grows both to length 3, keeping slot 0.
        if (downX.length <= pointerId) {
            float[] newDownX = new float[pointerId + 1];
            float[] newDownY = new float[pointerId + 1];
            ArraysKt.copyInto(downX, newDownX, 0, 0, downX.length);
            downX = newDownX;
            ArraysKt.copyInto(downY, newDownY, 0, 0, downY.length);
            downY = newDownY;
        }
        downX[pointerId] = x;
        downY[pointerId] = y;
        // Each pointer id maps to bit number pointerId of the mask.
        activePointers |= 1 << pointerId;
    }

    public final ArrayList<View> getOpenSwipeViews(){
        ArrayList<View> openViews = new ArrayList<>();
        for (int i = 0, len = getChildCount(); i < len; ++i) {
            final View child = getChildAt(i);
            final SwipeLayout swipeLayout = findSwipeLayout(child);
            // An item counts as open when its SwipeLayout reports getOnScreen() greater than zero.
            if (swipeLayout != null && swipeLayout.getOnScreen() > 0) {
                openViews.add(child);
            }
        }

        return openViews;
    }

    /**
     * Returns the first visible child, in child order, whose hit rectangle in this view's
     * coordinates contains the point, or null if none does.
     */
    public final View findChildAt(int x, int y) {
        for (int i = 0, len = getChildCount(); i < len; ++i) {
            final View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                child.getHitRect(hitRect);
                if (hitRect.contains(x, y)) {
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * Follows only the first child at each level: a FrameLayout wrapping a SwipeLayout matches,
     * but a layout whose SwipeLayout is its second child gives null.
     */
    public static SwipeLayout findSwipeLayout(final View v)  {
        if(v instanceof  SwipeLayout){
            return  (SwipeLayout)v;
        }else if(v instanceof ViewGroup){
            ViewGroup g = (ViewGroup)v;
            if(g.getChildCount() > 0){
                View testV = g.getChildAt(0);
                return findSwipeLayout(testV);
            }
        }
        return  null;
    }
}
