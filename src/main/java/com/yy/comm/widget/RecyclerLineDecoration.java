/*
 * Draws a drawable line between the items of a LinearLayoutManager list: below each item in
 * vertical lists and to its right in horizontal ones. getItemOffsets reserves dividerSize of space
 * after each item, and onDraw paints the drawable into that space for the attached children. The
 * last item gets no line unless includeLast is set. Other layout managers get no offsets and no
 * drawing.
 */
package com.yy.comm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.comm.utils.AppUtils;

public class RecyclerLineDecoration extends RecyclerView.ItemDecoration {
    /**
     * view context
     */
    public Context context;
    /**
     * divider drawable
     */
    public Drawable divider;
    /**
     * divider 尺寸
     */
    public int dividerSize;
    /**
     * start offset. 开始偏移, 暂时只用于列表
     */
    public int startOffset = 0;
    /**
     * 是否包含最后一个item. default false.
     */
    public boolean includeLast = false;

    public RecyclerLineDecoration(Context context, @DrawableRes int id) {
        this(context, id, false);
    }

    public RecyclerLineDecoration(Context context, @DrawableRes int id, boolean includeLast) {
        this.context = context;
        this.includeLast = includeLast;
        divider = ContextCompat.getDrawable(context, id);
        // Drawables with no intrinsic height, such as plain colors, report a negative value, so
        // 1dp is used instead.
        dividerSize = divider.getIntrinsicHeight();
        if (dividerSize < 0) {
            dividerSize = AppUtils.dpToPx(1.0F);
        }
    }

    /**
     * 画水平方向的divider
     */
    public final void drawHorizontal(Canvas c, RecyclerView parent) {
        int paddingTop = parent.getPaddingTop();
        // Holds the bottom edge of the drawing area: the view height minus the bottom padding.
        int paddingBottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        if (childCount <= 0) {
            return;
        }
        // Without includeLast, the last attached child is skipped; that is the last visible view,
        // not always the adapter's last item.
        if (!includeLast) {
            childCount = childCount - 1;
        }

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line sits right of the child's right margin, matching the right offset from
            // getItemOffsets.
            int left = child.getRight() + params.rightMargin;
            int right = left + dividerSize;

            divider.setBounds(left, paddingTop, right, paddingBottom);
            divider.draw(c);
        }
    }

    /**
     * 绘制divider
     */
    public final void drawVertical(Canvas c, RecyclerView parent) {
        int paddingLeft = parent.getPaddingLeft();
        int paddingRight = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        if (childCount <= 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (!includeLast && params.getViewLayoutPosition() == parent.getAdapter().getItemCount() - 1) {
                continue;
            }
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerSize;
            // startOffset indents only the left end of vertical lines; the right end stays at the
            // padding.
            paddingLeft = parent.getPaddingLeft() + startOffset;
            divider.setBounds(paddingLeft, top, paddingRight, bottom);
            divider.draw(c);
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // GridLayoutManager extends LinearLayoutManager, so grids also take this path.
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int position = params.getViewLayoutPosition();
            // Compares against the adapter's last index, so only the real last item loses its
            // space.
            boolean isLast = position == parent.getAdapter().getItemCount() - 1;
            int size = dividerSize;
            if (isLast && !includeLast) {
                size = 0;
            }
            if (((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.VERTICAL) {
                outRect.set(0, 0, 0, size);
            } else {
                outRect.set(0, 0, size, 0);
            }

        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.VERTICAL) {
                drawVertical(c, parent);
            } else {
                drawHorizontal(c, parent);
            }
        }
    }
}
