/*
 * Serves as the base for section layout strategies driven by a LayoutManager. Subclasses implement
 * the fill and offset methods, while the shared final helpers walk the manager's current children
 * to find a section's first view, last view and bottom edge. A child belongs to a section when its
 * getTestedFirstPosition equals the section's first position, and each scan stops at the first
 * child of another section, so the scans rely on a section's children being contiguous in child
 * order. addView calls decacheView on the header for the position before inserting the child at
 * the start or the end.
 */
package com.tonicartos.superslim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class SlimLayoutHelper {

    /**
     * Shared with subclasses; every child query and insertion in this class goes through it.
     */
    public final LayoutManager layoutManager;

    public SlimLayoutHelper(final LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public final void addView(final SlimLayoutParams.SlimChild child, final int position, final int layoutDirection, final SlimLayoutParams header) {
        // Direction 1 inserts at the start, anything else appends.
        int index = layoutDirection == 1 ? 0 : layoutManager.getChildCount();
        header.decacheView(position);
        // With 5 current children, direction 1 gives index 0, before every child, and any other
        // direction gives index 5, after the last.
        layoutManager.addView(child.view, index);
    }

    public abstract int fillHeaderStart(int offset, final LayoutState state, final SlimLayoutParams header);

    public abstract int fillStart(int position, int offset, int dragOffset, final LayoutState state, final SlimLayoutParams header);

    public abstract int fillEnd(int position, int offset, int dragOffset, final LayoutState state, final SlimLayoutParams header);

    public abstract int getOffsetToLeading(int position, final View firstViewAt, final SlimLayoutParams header, final LayoutState state);

    public abstract int getOffsetToTrailing(int position, final View lastViewAt, final SlimLayoutParams header, final LayoutState state);

    public LayoutManager.LayoutParams createLayoutParams(Context context, AttributeSet attrs) {
        return new LayoutManager.LayoutParams(context, attrs);
    }

    /**
     * Returns lp unchanged by default; subclasses may override it to convert or check params.
     */
    public LayoutManager.LayoutParams validateLayoutParams(LayoutManager.LayoutParams lp) {
        return lp;
    }

    // Returns the first view of the section; headers are skipped while sectionHeader is set.
    public final View findFirstViewAt(int position, boolean sectionHeader) {
        // Scans from child 0 and returns null if that child belongs to another section. With
        // sectionHeader true, a header at 0 followed by an item of the same section at 1 gives the
        // item; if only headers match, the last header seen is returned.
        View result = null;
        int childCount = layoutManager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            LayoutManager.LayoutParams layoutParams = ((LayoutManager.LayoutParams) child.getLayoutParams());
            if (position != layoutParams.getTestedFirstPosition()) {
                break;
            }
            result = child;
            // Stops at the first non-header, or at the very first match when headers are not to be
            // skipped.
            if (!layoutParams.isHeader || !sectionHeader) {
                break;
            }
        }
        return result;
    }

    public final View findLastViewAt(int position) {
        // Scans backward from the last child and stops at the first non-header of the section, so
        // trailing headers are passed over; if only headers match back to the section boundary,
        // the earliest one reached is returned.
        View result = null;
        int itemCount = layoutManager.getChildCount();
        for (int i = itemCount - 1; i >= 0; i--) {
            View child = layoutManager.getChildAt(i);
            LayoutManager.LayoutParams layoutParams = ((LayoutManager.LayoutParams) child.getLayoutParams());
            if (position != layoutParams.getTestedFirstPosition()) {
                break;
            }
            result = child;
            if (!layoutParams.isHeader) {
                break;
            }
        }
        return result;
    }

    public int getDecoratedBottomOfSection(final int position, final int index, final int defaultBottom) {
        // Walks backward from index and returns the decorated bottom of the first non-header in
        // the section. For example, a header at 3 and an item of the same section at 2 give child
        // 2's bottom; reaching another section's child or running out of children gives
        // defaultBottom.
        for (int i = index; i >= 0; i--) {
            final View c = layoutManager.getChildAt(i);
            final LayoutManager.LayoutParams vlp = (LayoutManager.LayoutParams) c.getLayoutParams();
            if (vlp.getTestedFirstPosition() != position) {
                return defaultBottom;
            }
            if (!vlp.isHeader) {
                return layoutManager.getDecoratedBottom(c);
            }
        }

        return defaultBottom;
    }

    /**
     * Returns this by default. Callers should use the returned helper, since a subclass may
     * override this method to return another instance.
     */
    public SlimLayoutHelper attachState(LayoutState state) {
        return this;
    }
}
