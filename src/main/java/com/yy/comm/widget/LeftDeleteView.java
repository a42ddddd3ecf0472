/*
 * Makes a row that reveals what lies past its right edge when swiped left. A left drag scrolls the
 * content left by up to deleteBtnWidth pixels, and on release the row animates to fully open or
 * closed. onInterceptTouchEvent takes the gesture only once horizontal travel passes the touch
 * slop and beats vertical travel. Both handlers tell the RecyclerView given to setRecyclerView
 * whether it may take the gesture. The status listener, if set, is told on each release whether
 * the row ends up open.
 */
package com.yy.comm.widget;

import kotlin.Unit;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.comm.R;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import ui.spans.OpenAnimatorUpdateListener;
import ui.spans.CloseAnimatorUpdateListener;

public final class LeftDeleteView extends LinearLayout {
  /**
   * Raw X at DOWN plus the scroll offset, so downX minus the current raw X is the offset the drag
   * asks for. onTouchEvent shifts it when a drag is clamped.
   */
  public float downX;
  public float downY;

  /**
   * Receives true when a release leaves the row open or snaps it open, and false for closed.
   */
  public Function1<? super Boolean, Unit> statusChangeListener;
  /**
   * Without a RecyclerView, the steps that coordinate with the parent list are skipped.
   */
  public RecyclerView recyclerView;

  public LeftDeleteView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LeftDeleteView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    this.animDuration = 300;
    this.recyclerViewIntercept = true;
    this.mContext = context;

    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LeftDeleteView);
    Intrinsics.checkNotNullExpressionValue(array, "mContext.obtainStyledAtt\u2026styleable.LeftDeleteView)");
    // Without the deleteBtnWidth attribute the width is 0, so every drag clamps to 0 and the row
    // never opens.
    int size = array.getDimensionPixelSize(R.styleable.LeftDeleteView_deleteBtnWidth, 0);
    array.recycle();

    ViewConfiguration configuration = ViewConfiguration.get(mContext);
    Intrinsics.checkNotNullExpressionValue(configuration, "ViewConfiguration.get(mContext)");
    touchSlop = configuration.getScaledTouchSlop();
    deleteBtnWidth = size;
    setBackgroundColor(Color.TRANSPARENT);
    setOrientation(HORIZONTAL);
  }

  @Override
  public final boolean onInterceptTouchEvent(MotionEvent ev) {
    Intrinsics.checkNotNullParameter(ev, "ev");
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN: // 并不会被拦截
        {
          downX = ev.getRawX() + getScrollX();
          downY = ev.getRawY();
          // A running snap animator is pushed to its final value, cancelled and dropped, so no
          // further updates arrive during the new gesture.
          if (animator != null) {
            animator.end();
            animator.cancel();
            animator = null;
          }
          break;
        }
      case MotionEvent.ACTION_MOVE: // 满足阀值才会被拦截
        {
          // downX includes the scroll offset, so a negative moveX means the finger is right of the
          // closed position. The row then does not intercept, and the list may take the gesture.
          float moveX = downX - ev.getRawX();
          if (moveX < 0) {
            if (recyclerView != null && recyclerViewIntercept) {
              recyclerView.requestDisallowInterceptTouchEvent(false);
              recyclerViewIntercept = false;
            }
            return false;
          }

          float moveY = Math.abs(ev.getRawY() - downY); // 竖直滑动距离
          // Subtracting getScrollX() again leaves the finger's own horizontal travel, as long as
          // the offset has not changed since DOWN.
          if (moveY >= touchSlop && moveY > Math.abs(downX - ev.getRawX() - getScrollX())) {
            if (recyclerView != null && recyclerViewIntercept) {
              recyclerView.requestDisallowInterceptTouchEvent(false);
              recyclerViewIntercept = false;
            }
            return false;
          }
          // 到达滑动最小值,且X轴方向滑动距离大于y轴
          if (Math.abs(downX - ev.getRawX() - getScrollX()) >= touchSlop
              && Math.abs(ev.getRawY() - downY) <= Math.abs(downX - ev.getRawX() - getScrollX())) {
            // Returning true sends the rest of the gesture to this view's onTouchEvent instead of
            // its children.
            if (recyclerView != null && recyclerViewIntercept) {
              recyclerView.requestDisallowInterceptTouchEvent(true);
              recyclerViewIntercept = false;
            }
            return true;
          } else {
            break;
          }
        }
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        {
          // 恢复RecyclerView状态
          if (recyclerView != null) {
            recyclerView.requestDisallowInterceptTouchEvent(false);
            recyclerViewIntercept = true;
          }
          break;
        }
    }

    return super.onInterceptTouchEvent(ev);
  }

  @Override
  public final boolean onTouchEvent(MotionEvent ev) {
    Intrinsics.checkNotNullParameter(ev, "ev");
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        {
          downX = ev.getRawX() + getScrollX();
          downY = ev.getRawY();
          if (animator != null) {
            animator.end();
            animator.cancel();
            animator = null;
          }
          break;
        }
      case MotionEvent.ACTION_MOVE:
        {
          if (downX - ev.getRawX() < 0) { // dx>0则从右往左滑，dx<0则从左往右滑
            if (recyclerView != null && recyclerViewIntercept) {
              recyclerView.requestDisallowInterceptTouchEvent(false);
              recyclerViewIntercept = false;
            }
          }
          float moveY = Math.abs(ev.getRawY() - downY);
          if (moveY >= touchSlop && moveY > Math.abs(downX - ev.getRawX() - getScrollX())) {
            if (recyclerView != null && recyclerViewIntercept) {
              recyclerView.requestDisallowInterceptTouchEvent(false);
              recyclerViewIntercept = false;
            }
          }
          if (Math.abs(downX - ev.getRawX() - getScrollX()) >= touchSlop
              && Math.abs(ev.getRawY() - downY) <= Math.abs(downX - ev.getRawX() - getScrollX())) {
            // 到达滑动最小值,且X轴方向滑动距离大于y轴
            if (recyclerView != null && recyclerViewIntercept) {
              recyclerView.requestDisallowInterceptTouchEvent(true);
              recyclerViewIntercept = false;
            }
          }

          // Example with deleteBtnWidth 120 and downX 420: a finger at raw X 250 asks for 170, so
          // downX becomes 370 and the offset is clamped to 120. Moving back to 260 then gives 110
          // at once, with no overshoot to undo.
          float dl = downX - ev.getRawX();
          float maxSpace = (float) deleteBtnWidth;
          if (dl > maxSpace) { // 左拉取最大距离.防止滑出边界
            downX = ev.getRawX() + maxSpace;
          }
          // Likewise, pulling right past closed resets downX to the finger, so a later left drag
          // opens from 0 straight away.
          if (dl < 0) { // 右滑防止越界
            downX = ev.getRawX();
          }
          if (dl > maxSpace) {
            dl = maxSpace;
          }
          if (dl < 0) {
            dl = 0.0F;
          }
          if (dl > maxSpace || dl < 0) {
            return true;
          } else {
            scrollTo((int) dl, 0);
            return true;
          }
        }
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        {
          // 恢复recyclerView状态
          if (recyclerView != null) {
            recyclerView.requestDisallowInterceptTouchEvent(false);
            recyclerViewIntercept = true;
          }
          int scrollX = getScrollX();
          Function1<? super Boolean, Unit> listener;
          // Offsets strictly between 0 and deleteBtnWidth are snapped; an exact 0 or full width is
          // only reported.
          if (scrollX != deleteBtnWidth && scrollX != 0) {
            if (animator != null) {
              animator.end();
              animator.cancel();
              animator = null;
            }
            // 弹回操作
            int quarter = deleteBtnWidth / 2;
            if (!(scrollX >= quarter)) {
              // 关闭
              animator = ValueAnimator.ofInt(scrollX, 0);
              if (animator != null) {
                animator.addUpdateListener(new CloseAnimatorUpdateListener(this));
              }
              if (animator != null) {
                animator.setDuration((long) this.animDuration);
              }
              if (animator != null) {
                animator.start();
              }

              listener = statusChangeListener;
              if (listener == null) {
                break;
              }
              // The listener gets the target state as the animation starts, not when it ends.
              listener.invoke(Boolean.FALSE);
              return true;
            }
            // 打开
            animator = ValueAnimator.ofInt(scrollX, deleteBtnWidth);
            if (animator != null) {
              animator.addUpdateListener(new OpenAnimatorUpdateListener(this));
            }
            if (animator != null) {
              animator.setDuration((long) this.animDuration);
            }
            if (animator != null) {
              animator.start();
            }

            listener = statusChangeListener;
            if (listener == null) {
              break;
            }
            listener.invoke(Boolean.TRUE);
            return true;
          } else {
            listener = statusChangeListener;
            if (listener == null) {
              break;
            }
            boolean opened;
            if (scrollX == deleteBtnWidth) {
              opened = true;
            } else {
              opened = false;
            }

            listener.invoke(opened);
            return true;
          }
        }
    }

    // Every branch either returns true or breaks to here, so this view consumes every touch it
    // receives.
    return true;
  }

  public final Context getMContext() {
    Context context = mContext;
    if (context == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mContext");
      throw (RuntimeException) null;
    } else {
      return context;
    }
  }

  public final Function1<Boolean, Unit> getMStatusChangeLister() {
    return (Function1<Boolean, Unit>) statusChangeListener;
  }

  public final void setMContext(Context context) {
    Intrinsics.checkNotNullParameter(context, "<set-?>");
    this.mContext = context;
  }

  public final void setMStatusChangeLister(Function1<? super Boolean, Unit> listener) {
    this.statusChangeListener = listener;
  }

  public final void setRecyclerView(RecyclerView recyclerView) {
    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    this.recyclerView = recyclerView;
  }

  public final int touchSlop;
  public final int deleteBtnWidth;

  public Context mContext;
  public final int animDuration;

  /**
   * True until the first call that locks or releases the list during a gesture; reset on UP and
   * CANCEL.
   */
  public boolean recyclerViewIntercept;
  public ValueAnimator animator;
}
