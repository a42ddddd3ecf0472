/* Stand-in for SuperSLiM's LayoutManager (com.tonicartos.superslim, jcenter only, not served): a vertical
 * RecyclerView layout of sections, each a header over linear or grid content, scrolled and recycled. Headers scroll
 * with their section (they do not stick). Section layout is done by the app's SlimLayoutHelper through LinearSLM and
 * GridSLM. */
package com.tonicartos.superslim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Each item's layout params name its section (the header's position) and the section's kind. */
public class LayoutManager extends RecyclerView.LayoutManager {
    private final LinearSLM mLinear = new LinearSLM(this);
    private final GridSLM mGrid = new GridSLM(this);
    private int mPendingPosition = RecyclerView.NO_POSITION;

    public LayoutManager(Context context) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context context, AttributeSet attrs) {
        return new LayoutParams(context, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return LayoutParams.from(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    /** A wrap_content list is measured from the children laid out in it. */
    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    /** The helper that lays out the section, set up for it. */
    public SlimLayoutHelper getSlm(LayoutState state) {
        return (state.sectionManager == GridSLM.ID ? mGrid : mLinear).attachState(state);
    }

    @Override
    public void scrollToPosition(int position) {
        mPendingPosition = position;
        requestLayout();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        int anchor = 0;
        int top = getPaddingTop();
        if (mPendingPosition != RecyclerView.NO_POSITION) {
            anchor = mPendingPosition;
            mPendingPosition = RecyclerView.NO_POSITION;
        } else if (getChildCount() > 0) {
            anchor = getPosition(getChildAt(0));
            top = getDecoratedTop(getChildAt(0));
        }
        anchor = Math.max(0, Math.min(anchor, state.getItemCount() - 1));
        detachAndScrapAttachedViews(recycler);
        SlimLayoutParams pass = new SlimLayoutParams(recycler);
        SlimLayoutParams.SlimChild child = pass.getView(anchor);
        pass.cacheView(anchor, child.view);
        int bottom = fillDown(new LayoutState(this, child.view).rowStart(anchor), top, bottomEdge(), pass);
        pass.recycleCache();
        if (bottom < bottomEdge()) {
            scrollVerticallyBy(bottom - bottomEdge(), recycler, state);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        SlimLayoutParams pass = new SlimLayoutParams(recycler);
        int moved;
        if (dy > 0) {
            View last = getChildAt(getChildCount() - 1);
            LayoutState section = new LayoutState(this, last);
            int bottom = getSlm(section).getOffsetToTrailing(getPosition(last), last, pass, section);
            int next = getPosition(last) + 1;
            if (bottom - dy < bottomEdge() && next < getItemCount()) {
                bottom = fillDown(next, bottom, bottomEdge() + dy, pass);
            }
            moved = Math.min(dy, Math.max(0, bottom - bottomEdge()));
        } else {
            View first = getChildAt(0);
            LayoutState section = new LayoutState(this, first);
            int top = getSlm(section).getOffsetToLeading(getPosition(first), first, pass, section);
            int previous = getPosition(first) - 1;
            if (top - dy > getPaddingTop() && previous >= 0) {
                top = fillUp(previous, top, getPaddingTop() + dy, pass);
            }
            moved = Math.max(dy, Math.min(0, top - getPaddingTop()));
        }
        offsetChildrenVertical(-moved);
        recycleOutside(recycler);
        pass.recycleCache();
        return moved;
    }

    /** Lays out sections from position (a row start) down from top until limit; returns the bottom reached. */
    private int fillDown(int position, int top, int limit, SlimLayoutParams pass) {
        while (position < getItemCount() && top < limit) {
            SlimLayoutParams.SlimChild child = pass.getView(position);
            pass.cacheView(position, child.view);
            LayoutState section = new LayoutState(this, child.view);
            top = getSlm(section).fillEnd(position, top, limit, section, pass);
            position = getPosition(getChildAt(getChildCount() - 1)) + 1;
        }
        return top;
    }

    /** Lays out sections from position (a row end) up from bottom until limit; returns the top reached. */
    private int fillUp(int position, int bottom, int limit, SlimLayoutParams pass) {
        while (position >= 0 && bottom > limit) {
            SlimLayoutParams.SlimChild child = pass.getView(position);
            pass.cacheView(position, child.view);
            LayoutState section = new LayoutState(this, child.view);
            SlimLayoutHelper slm = getSlm(section);
            bottom = position == section.firstPosition ? slm.fillHeaderStart(bottom, section, pass)
                    : slm.fillStart(position, bottom, limit, section, pass);
            position = getPosition(getChildAt(0)) - 1;
        }
        return bottom;
    }

    /** Whether the item at position belongs to the section (fetching its view for the pass if need be). */
    boolean inSection(int position, LayoutState section, SlimLayoutParams pass) {
        SlimLayoutParams.SlimChild child = pass.getView(position);
        pass.cacheView(position, child.view);
        return ((LayoutParams) child.view.getLayoutParams()).getTestedFirstPosition() == section.firstPosition;
    }

    /**
     * Places count items from position as one row of columns equal cells, with its top at edge (or, going up, its
     * bottom at edge); returns the row's far edge.
     */
    int layoutRow(SlimLayoutHelper slm, SlimLayoutParams pass, int position, int count, int columns, int edge, boolean up) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int cell = width / columns;
        View[] views = new View[count];
        int height = 0;
        for (int i = up ? count - 1 : 0; up ? i >= 0 : i < count; i += up ? -1 : 1) {
            SlimLayoutParams.SlimChild child = pass.getView(position + i);
            LayoutParams lp = (LayoutParams) child.view.getLayoutParams();
            lp.isHeader = position + i == lp.getTestedFirstPosition();
            slm.addView(child, position + i, up ? 1 : 0, pass);
            measureChildWithMargins(child.view, width - cell, 0);
            height = Math.max(height, getDecoratedMeasuredHeight(child.view));
            views[i] = child.view;
        }
        int top = up ? edge - height : edge;
        for (int i = 0; i < count; i++) {
            int left = getPaddingLeft() + i * cell;
            layoutDecoratedWithMargins(views[i], left, top, left + getDecoratedMeasuredWidth(views[i]),
                    top + getDecoratedMeasuredHeight(views[i]));
        }
        return up ? top : top + height;
    }

    /** Recycles whole rows that left the screen (a row's views share their top). */
    private void recycleOutside(RecyclerView.Recycler recycler) {
        while (getChildCount() > 0) {
            int rowTop = getDecoratedTop(getChildAt(0));
            int n = 0;
            int rowBottom = Integer.MIN_VALUE;
            while (n < getChildCount() && getDecoratedTop(getChildAt(n)) == rowTop) {
                rowBottom = Math.max(rowBottom, getDecoratedBottom(getChildAt(n)));
                n++;
            }
            if (rowBottom > getPaddingTop() || n == getChildCount()) {
                break;
            }
            for (int i = n - 1; i >= 0; i--) {
                removeAndRecycleViewAt(i, recycler);
            }
        }
        for (int i = getChildCount() - 1; i > 0 && getDecoratedTop(getChildAt(i)) >= bottomEdge(); i--) {
            removeAndRecycleViewAt(i, recycler);
        }
    }

    private int bottomEdge() {
        return getHeight() - getPaddingBottom();
    }

    /** The first view at least partly on screen, or null. */
    public View findFirstVisibleItem() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (getDecoratedBottom(child) > getPaddingTop() && getDecoratedTop(child) < bottomEdge()) {
                return child;
            }
        }
        return null;
    }

    public int findFirstVisibleItemPosition() {
        View child = findFirstVisibleItem();
        return child == null ? RecyclerView.NO_POSITION : getPosition(child);
    }

    public int findLastVisibleItemPosition() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (getDecoratedTop(child) < bottomEdge() && getDecoratedBottom(child) > getPaddingTop()) {
                return getPosition(child);
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /** Layout params of every item: its section (the header's adapter position) and the section's kind. */
    public static class LayoutParams extends RecyclerView.LayoutParams {
        /** Set on layout for the view at its section's first position. */
        public boolean isHeader;
        int sectionManager = LinearSLM.ID;
        int firstPosition = RecyclerView.NO_POSITION;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) source;
                setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
            }
            if (source instanceof LayoutParams) {
                LayoutParams lp = (LayoutParams) source;
                isHeader = lp.isHeader;
                sectionManager = lp.sectionManager;
                firstPosition = lp.firstPosition;
            }
        }

        public static LayoutParams from(ViewGroup.LayoutParams source) {
            return new LayoutParams(source);
        }

        /** LinearSLM.ID or GridSLM.ID. */
        public void setSlm(int id) {
            sectionManager = id;
        }

        public void setFirstPosition(int position) {
            firstPosition = position;
        }

        /** The section's first position; throws when the adapter never set it. */
        public int getTestedFirstPosition() {
            if (firstPosition == RecyclerView.NO_POSITION) {
                throw new MissingFirstPositionException();
            }
            return firstPosition;
        }

        /** An item was laid out before its adapter named its section. */
        public static class MissingFirstPositionException extends RuntimeException {
            public MissingFirstPositionException() {
                super("Missing section first position: set it in onBindViewHolder with setFirstPosition");
            }
        }
    }
}
