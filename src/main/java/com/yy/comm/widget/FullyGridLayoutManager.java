/*
 * Lets a RecyclerView grid of 5 columns wrap its content. onMeasure measures each adapter item
 * through the recycler and adds one cell size plus the spacing fields per row, or per column when
 * horizontal. The cross size comes from the first item, and an EXACTLY spec on either axis
 * replaces the computed value. measuredChildSize is a scratch buffer reused across items and
 * calls, so a position whose measure throws counts with the last successful size.
 */
package com.yy.comm.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ================================================
 * 与{@link RecyclerView} 配合使用的{@link GridLayoutManager}
 * 测量时按全部子项累加尺寸, EXACTLY 模式下直接使用父布局给定的尺寸
 * ================================================
 */
public class FullyGridLayoutManager extends GridLayoutManager {
  /**
   * Last measured child width at [0] and height at [1], margins included.
   */
  public final int[] measuredChildSize;
  /**
   * Added once per row in vertical orientation. The constructor zeroes the other spacing fields,
   * so they apply only if set directly.
   */
  public int verticalSpacingAfter = 0;
  public int verticalSpacingBefore = 0;
  public int horizontalSpacingAfter = 0;
  public int horizontalSpacingBefore = 0;

  public FullyGridLayoutManager(Context context, int verticalSpacingAfter) {
    // 列数固定为5
    super(context, 5);
    measuredChildSize = new int[2];
    this.horizontalSpacingBefore = 0;
    this.verticalSpacingBefore = 0;
    this.horizontalSpacingAfter = 0;
    this.verticalSpacingAfter = verticalSpacingAfter;
  }

  @Override
  public final void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec,
      int heightSpec) {
    final int widthMode = View.MeasureSpec.getMode(widthSpec);
    final int heightMode = View.MeasureSpec.getMode(heightSpec);
    final int widthSize = View.MeasureSpec.getSize(widthSpec);
    final int heightSize = View.MeasureSpec.getSize(heightSpec);
    int width = 0;
    int height = 0;
    int count = getItemCount();
    int span = getSpanCount();
    // Vertical example with 12 items 100 px tall and verticalSpacingAfter 10: rows start at
    // positions 0, 5 and 10, so height is 3 × (100 + 0 + 10) = 330, and width is the first item's
    // width.
    for (int i = 0; i < count; i++) {
      int size = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
      int dl = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
      int itemCountOnLine = getItemCount();
      int[] mMeasuredDimension = measuredChildSize;
      if (i < itemCountOnLine) {
        try {
          // The view at position i is measured on each pass, so every line takes the size of its
          // first item. If measuring throws, the buffer keeps the values from the last successful
          // measure.
          View view = recycler.getViewForPosition(i);
          if (view != null) {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            int childWidthSpec = ViewGroup.getChildMeasureSpec(size,
                getPaddingLeft() + getPaddingRight(), p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(dl,
                getPaddingTop() + getPaddingBottom(), p.height);
            view.measure(childWidthSpec, childHeightSpec);
            mMeasuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            mMeasuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
            recycler.recycleView(view);
          }
        } catch (Exception e) {
        }
      }
      // spanIndex 0 is the first cell of a row (vertical) or column (horizontal), so each row or
      // column adds its size once.
      int spanIndex = i % span;
      if (getOrientation() == RecyclerView.HORIZONTAL) {
        if (spanIndex == 0) {
          width = width + mMeasuredDimension[0] + horizontalSpacingBefore + horizontalSpacingAfter;
        }
        if (i == 0) {
          height = mMeasuredDimension[1];
        }
      } else {
        if (spanIndex == 0) {
          height = height + mMeasuredDimension[1] + verticalSpacingBefore + verticalSpacingAfter;
        }
        if (i == 0) {
          width = mMeasuredDimension[0];
        }
      }
    }
    // With no items nothing is added, and the result is 0 by 0 unless an axis is EXACTLY.
    if (widthMode == View.MeasureSpec.EXACTLY) {
      width = widthSize;
    }
    if (heightMode == View.MeasureSpec.EXACTLY) {
      height = heightSize;
    }
    setMeasuredDimension(width, height);
  }
}
