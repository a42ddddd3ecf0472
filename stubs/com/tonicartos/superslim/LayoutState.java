/* Part of the SuperSLiM stand-in (com.tonicartos.superslim, jcenter only, not served): one section of the list, read
 * from the layout params of any of its views. */
package com.tonicartos.superslim;

import android.view.View;

/** A section is its header (at firstPosition) and the items after it that name the same firstPosition. */
public final class LayoutState {
    /** Adapter position of the section's header. */
    public final int firstPosition;
    /** LinearSLM.ID or GridSLM.ID. */
    public final int sectionManager;
    /** Items per row: the grid's column count, 1 for a linear section. */
    public final int numColumns;

    public LayoutState(LayoutManager layoutManager, View view) {
        LayoutManager.LayoutParams lp = (LayoutManager.LayoutParams) view.getLayoutParams();
        firstPosition = lp.getTestedFirstPosition();
        sectionManager = lp.sectionManager;
        numColumns = lp instanceof GridSLM.LayoutParams && lp.sectionManager == GridSLM.ID
                ? Math.max(1, ((GridSLM.LayoutParams) lp).numColumns) : 1;
    }

    /** The first position of the row position is in. */
    int rowStart(int position) {
        if (position == firstPosition) {
            return position;
        }
        int content = firstPosition + 1;
        return content + (position - content) / numColumns * numColumns;
    }
}
