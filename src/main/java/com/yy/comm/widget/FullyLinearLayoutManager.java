/*
 * Lets a linear RecyclerView wrap all its items. onMeasure measures every adapter position through
 * the recycler and sums the item sizes along the orientation, taking the cross size from the first
 * item. An EXACTLY spec on either axis overrides the computed value. mMeasuredDimension is a
 * scratch buffer reused across items and calls, holding width at [0] and height at [1], margins
 * included.
 */
package com.yy.comm.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ================================================
 * 与{@link RecyclerView} 配合使用的{@link LinearLayoutManager}
 * 测量时按全部子项累加尺寸, EXACTLY 模式下直接使用父布局给定的尺寸
 * ================================================
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {
  public final int[] mMeasuredDimension = new int[2];

  public FullyLinearLayoutManager(Context context) {
    super(context);
  }

  @Override
  public final void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec,
      int heightSpec) {
    int[] measuredDimension = mMeasuredDimension;
    final int widthMode = View.MeasureSpec.getMode(widthSpec);
    final int heightMode = View.MeasureSpec.getMode(heightSpec);
    final int widthSize = View.MeasureSpec.getSize(widthSpec);
    final int heightSize = View.MeasureSpec.getSize(heightSpec);
    int width = 0;
    int height = 0;
    // Vertical example with item heights 40, 60 and 50 px: height becomes 150 and width is the
    // first item's width. An empty adapter yields 0 unless a spec is EXACTLY.
    for (int i = 0; i < getItemCount(); i++) {
      int size = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
      int dl = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
      try {
        // Each position measures its own view. If measuring throws, the item counts with the
        // size from the last successful measure.
        View view = recycler.getViewForPosition(i);
        if (view != null) {
          RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
          int childWidthSpec = ViewGroup.getChildMeasureSpec(size,
              getPaddingLeft() + getPaddingRight(), p.width);
          int childHeightSpec = ViewGroup.getChildMeasureSpec(dl,
              getPaddingTop() + getPaddingBottom(), p.height);
          view.measure(childWidthSpec, childHeightSpec);
          measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
          measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
          recycler.recycleView(view);
        }
      } catch (Exception ignored) {

      }
      // Only the first item sets the cross size, so a wider later item does not widen the list.
      if (getOrientation() == RecyclerView.HORIZONTAL) {
        width += measuredDimension[0];
        if (i == 0) {
          height = measuredDimension[1];
        }
      } else {
        height += measuredDimension[1];
        if (i == 0) {
          width = measuredDimension[0];
        }
      }
    }
    if (widthMode == View.MeasureSpec.EXACTLY) {
      width = widthSize;
    }
    if (heightMode == View.MeasureSpec.EXACTLY) {
      height = heightSize;
    }
    setMeasuredDimension(width, height);
  }
}
