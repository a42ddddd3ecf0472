/*
 * Gives every RecyclerView item the same fixed offsets. Through the only constructor, left, top
 * and right are 0, so each item, the last one included, just gets bottom pixels of space below it.
 * E.g. bottom 16 adds a 16 px gap under each item.
 */
package ui.spans;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public SpaceItemDecoration(int bottom) {
        this.left = 0;
        this.top = 0;
        this.right = 0;
        this.bottom = bottom;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        rect.left = this.left;
        rect.top = this.top;
        rect.right = this.right;
        rect.bottom = this.bottom;
    }
}
