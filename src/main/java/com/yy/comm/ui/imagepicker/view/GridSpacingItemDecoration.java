/*
 * Adds grid spacing so that every column ends up the same width, with optional space on the outer
 * edges.
 */
package com.yy.comm.ui.imagepicker.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * grid布局的spaceItemDecoration
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;
    public int spacing;
    public boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        // The column comes straight from the adapter position, so each item is taken to fill one
        // span.
        int column = position % spanCount;
        if (includeEdge) {//左右都有间距
            // Example with spanCount 3 and spacing 30: left/right are 30/10, 20/20 and 10/30, so
            // every gap and edge is 30 and each cell loses 40.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {            //左右不要空余
            // Same example without edges: 0/20, 10/10 and 20/0, so inner gaps are 30, outer edges
            // 0, and each cell loses 20.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
