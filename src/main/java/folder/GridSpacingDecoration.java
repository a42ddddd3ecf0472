/*
 * Computes item offsets for a three-column grid so the gaps between columns come out even.
 */
package folder;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * grid item offset
 **/
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;
    public final boolean reverse;

    public GridSpacingDecoration(int spacing) {
        this.spanCount = 3;
        this.spacing = spacing;
        this.reverse = false;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (reverse) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // item top
            if (position < spanCount)
                outRect.top = spacing;
            outRect.bottom = spacing;
        } else {
            // With spacing 30, column 0 gets left 0 and right 20, column 1 gets 10 and 10, and
            // column 2 gets 20 and 0, so each inner gap is 30 and the outer edges get none; rows
            // after the first also get a top offset of spacing.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // item top
            if (position >= spanCount)
                outRect.top = spacing;
        }
    }
}
