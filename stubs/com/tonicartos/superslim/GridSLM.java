/* Part of the SuperSLiM stand-in (com.tonicartos.superslim, not served): lays a section out as its header over rows
 * of numColumns equal-width items. */
package com.tonicartos.superslim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class GridSLM extends SlimLayoutHelper {
    public static final int ID = 2;

    /** Items per row of the section being laid out. */
    int columns = 1;

    public GridSLM(LayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    public SlimLayoutHelper attachState(LayoutState state) {
        columns = state.numColumns;
        return this;
    }

    /** Places the section's header with its bottom at offset; returns its top. */
    @Override
    public int fillHeaderStart(int offset, LayoutState state, SlimLayoutParams header) {
        return layoutManager.layoutRow(this, header, state.firstPosition, 1, 1, offset, true);
    }

    /** Places rows upward from the one holding position, bottom at offset, until above dragOffset or the section's
     * first row is placed; returns the top reached. */
    @Override
    public int fillStart(int position, int offset, int dragOffset, LayoutState state, SlimLayoutParams header) {
        while (position > state.firstPosition && offset > dragOffset) {
            int start = state.rowStart(position);
            offset = layoutManager.layoutRow(this, header, start, position - start + 1, columns, offset, true);
            position = start - 1;
        }
        return offset;
    }

    /** Places the section from position (the header first if position is it) down from offset, until below dragOffset
     * or the section ends; returns the bottom reached. */
    @Override
    public int fillEnd(int position, int offset, int dragOffset, LayoutState state, SlimLayoutParams header) {
        if (position == state.firstPosition) {
            offset = layoutManager.layoutRow(this, header, position, 1, 1, offset, false);
            position++;
        }
        int count = layoutManager.getItemCount();
        while (position < count && offset < dragOffset) {
            int n = 0;
            while (n < columns && position + n < count && layoutManager.inSection(position + n, state, header)) {
                n++;
            }
            if (n == 0) {
                break;
            }
            offset = layoutManager.layoutRow(this, header, position, n, columns, offset, false);
            position += n;
        }
        return offset;
    }

    /** The top of the row firstViewAt starts. */
    @Override
    public int getOffsetToLeading(int position, View firstViewAt, SlimLayoutParams header, LayoutState state) {
        return layoutManager.getDecoratedTop(firstViewAt);
    }

    /** The bottom of the row lastViewAt ends: the lowest of the views that share its top. */
    @Override
    public int getOffsetToTrailing(int position, View lastViewAt, SlimLayoutParams header, LayoutState state) {
        int top = layoutManager.getDecoratedTop(lastViewAt);
        int bottom = layoutManager.getDecoratedBottom(lastViewAt);
        for (int i = layoutManager.getChildCount() - 1; i >= 0; i--) {
            View child = layoutManager.getChildAt(i);
            if (layoutManager.getDecoratedTop(child) == top) {
                bottom = Math.max(bottom, layoutManager.getDecoratedBottom(child));
            }
        }
        return bottom;
    }

    /** Layout params of a grid section's views: those of LayoutManager plus the column count. */
    public static class LayoutParams extends LayoutManager.LayoutParams {
        int numColumns = 1;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof LayoutParams) {
                numColumns = ((LayoutParams) source).numColumns;
            }
        }

        public static LayoutParams from(ViewGroup.LayoutParams source) {
            return new LayoutParams(source);
        }

        public void setNumColumns(int numColumns) {
            this.numColumns = numColumns;
        }
    }
}
