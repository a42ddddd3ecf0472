/*
 * RecyclerView decoration that puts a small offset above and a larger one below each item, and can
 * leave the first item with no offsets.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import app.util.DimenUtil;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * When true, position 0 gets zero offsets on all four sides; defaults to false.
     */
    public boolean noEdgeSpacing;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        int i = parent.getChildPosition(view);
        // Only position 0 is exempt, and only while noEdgeSpacing is set.
        if (i == 0 && noEdgeSpacing) {
            outRect.bottom = 0;
            outRect.top = 0;
            outRect.right = 0;
            outRect.left = 0;
        } else {
            // Only top and bottom are set here; left and right keep whatever values outRect
            // already held.
            outRect.top = (int) DimenUtil.applyDimension(1, 2);
            outRect.bottom = (int) DimenUtil.applyDimension(1, 10);
        }

    }

    @Override
    public final void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The older position-based overload just defers to the base class.
        super.getItemOffsets(outRect, itemPosition, parent);
    }
}
