/*
 * Spaces and paints dividers for grid and staggered grid lists. getItemOffsets reserves a bottom
 * gap for every row except the last and splits the column gaps so cells stay equal. onDraw paints
 * a bar below and to the right of each attached child with dividerPaint. There is no constructor,
 * so the caller assigns both public fields; with a null paint the offsets still apply but nothing
 * is drawn.
 */
package com.yy.comm.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 宫格状布局分割线
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 画笔
     */
    public Paint dividerPaint;
    /**
     * 分割线的大小
     */
    public int dividerSize;


    public final void drawDividers(Canvas canvas, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int left = child.getLeft();
            int right = child.getRight();
             /*画水平*/
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerSize;
            if (null != dividerPaint) {
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }
            /*画垂直*/
            top = child.getTop();
            // The vertical bar runs dividerSize past the child's bottom so it also fills the
            // corner where the two bars meet.
            bottom = child.getBottom() + dividerSize;
            left = child.getRight() + params.rightMargin;
            right = left + dividerSize;
            if (null != dividerPaint) {
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    /**
     * 获取列数
     */
    public final int getSpanCount(RecyclerView parent) {
        // -1 is returned for any other layout manager.
        int spanCount = -1;

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }


    /**
     * 是否为最后一个
     */
    public final boolean isLastSpanItem(RecyclerView parent, int pos, int spanCount, int childCount) {

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // The row count rounds up: 10 items over 3 spans give 4 rows, so position 9 is in the
            // last row (curRow 4) and position 8 is not (curRow 3).
            int remain = childCount % spanCount;
            int quotient = childCount / spanCount;
            if (remain != 0) {
                quotient++;
            }

            int curRow = pos / spanCount + 1;
            if (quotient == curRow) {
                return true;
            } else {
                return false;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            if (((StaggeredGridLayoutManager) layoutManager).getOrientation() == StaggeredGridLayoutManager.VERTICAL) {//竖直方向的statggeredGrid
                // Vertical staggered example: 10 items over 3 spans leave 1 item over, so only
                // positions from 9 count as last.
                int lastSpanCount = childCount % spanCount;
                if (lastSpanCount == 0) {
                    lastSpanCount = spanCount;
                }
                int startLastItem = childCount - lastSpanCount;
                if (pos >= startLastItem) {
                    return true;
                }
            } else {//水平滚动的staggeredgrid
                // Horizontal staggered: true for every spanCount-th position, such as 2, 5 and 8
                // with 3 spans.
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int itemPosition = params.getViewLayoutPosition();//当前item的位置

        int spanCount = getSpanCount(parent);

        boolean isLastRow = isLastSpanItem(parent, itemPosition, spanCount, parent.getAdapter().getItemCount());

        // Example with 3 spans and dividerSize 12: totalSpacing is 24 and cellSpacing is 8. The
        // columns get left/right 0/8, 4/4 and 8/0, so each cell loses 8 and each inner gap is 8+4
        // or 4+8, that is 12.
        int totalSpacing = (spanCount - 1) * dividerSize;
        int cellSpacing = totalSpacing / spanCount;

        outRect.set(itemPosition % spanCount * (dividerSize - cellSpacing),
                0,
                cellSpacing - ((itemPosition % spanCount) * (dividerSize - cellSpacing)),
                isLastRow ? 0 : dividerSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawDividers(c, parent);
    }
}
