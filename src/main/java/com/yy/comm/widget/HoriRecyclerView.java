/*
 * A RecyclerView that tracks horizontal gestures. dispatchTouchEvent records where a touch went
 * down, keeps the current horizontal and vertical distance from that point, and sets move once
 * horizontal travel passes the system touch slop. If such a gesture is then cancelled, the cancel
 * is passed on as a release, so the list finishes it like a normal lift. The tracking state lives
 * in public fields with matching accessors and is reset on every DOWN before the event reaches
 * RecyclerView.
 */
package com.yy.comm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class HoriRecyclerView extends RecyclerView {
  public HoriRecyclerView(Context context) {
    super(context);

    // Touch slop is the platform's minimum distance, scaled for the display, before a movement
    // counts as a drag.
    ViewConfiguration configuration = ViewConfiguration.get(getContext());
    Intrinsics.checkNotNullExpressionValue(configuration, "ViewConfiguration.get(context)");
    mTouchSlop = configuration.getScaledTouchSlop();
  }

  public HoriRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);

    ViewConfiguration configuration = ViewConfiguration.get(getContext());
    Intrinsics.checkNotNullExpressionValue(configuration, "ViewConfiguration.get(context)");
    mTouchSlop = configuration.getScaledTouchSlop();
  }

  public HoriRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    ViewConfiguration configuration = ViewConfiguration.get(getContext());
    Intrinsics.checkNotNullExpressionValue(configuration, "ViewConfiguration.get(context)");
    mTouchSlop = configuration.getScaledTouchSlop();
  }

  @Override
  public final boolean dispatchTouchEvent(MotionEvent ev) {
    Intrinsics.checkNotNullParameter(ev, "ev");
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        startY = ev.getY();
        startX = ev.getX();
        // Once set, move stays true for the rest of the gesture; only a new DOWN clears it.
        move = false;
        totalMoveY = 0f;
        totalMoveX = 0f;
        break;
      }
      case MotionEvent.ACTION_MOVE: {
        float moveY = ev.getY();
        float moveX = ev.getX();

        // Each delta is measured from the DOWN point, so the totals hold the current distance from
        // the start. Moves at 10, 20 and 30 px from the start give a total of 30.
        float dX = Math.abs(moveX - startX);
        float dY = Math.abs(moveY - startY);

        totalMoveY = dY;
        totalMoveX = dX;

        // Only horizontal travel sets move. totalMoveY is tracked but plays no part in the
        // decision here.
        if (totalMoveX > mTouchSlop) {
          move = true;
        }
        break;
      }

      case MotionEvent.ACTION_CANCEL: {
        // 已横向滑动超过阈值时, 把取消事件当作抬起处理
        if (move) {
          // The event object is changed in place before super runs, so RecyclerView and its
          // children receive an UP instead of a CANCEL.
          ev.setAction(MotionEvent.ACTION_UP);
        }
      }
    }
    // Every event, changed or not, goes through the normal RecyclerView dispatch, and its result
    // is returned as is.
    return super.dispatchTouchEvent(ev);
  }

  public final int getMTouchSlop() {
    return mTouchSlop;
  }

  public final float getStartX() {
    return this.startX;
  }

  public final float getStartY() {
    return this.startY;
  }

  public final float getTotalMoveX() {
    return this.totalMoveX;
  }

  public final float getTotalMoveY() {
    return this.totalMoveY;
  }

  public final void setMTouchSlop(int touchSlop) {
    this.mTouchSlop = touchSlop;
  }

  public final void setMove(boolean move) {
    this.move = move;
  }

  public final void setStartX(float startX) {
    this.startX = startX;
  }

  public final void setStartY(float startY) {
    this.startY = startY;
  }

  public final void setTotalMoveX(float totalMoveX) {
    this.totalMoveX = totalMoveX;
  }

  public final void setTotalMoveY(float totalMoveY) {
    this.totalMoveY = totalMoveY;
  }

  public int mTouchSlop;
  public float startY;
  public float startX;
  public boolean move;
  public float totalMoveY;
  public float totalMoveX;
}
