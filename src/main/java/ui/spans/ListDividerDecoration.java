/*
 * Draws a divider drawable between the items of a RecyclerView that uses a LinearLayoutManager,
 * and reserves room for it. getItemOffsets adds size pixels below each item in orientation 1 and
 * to the right of each item otherwise, and onDraw paints the divider into that gap. The adapter's
 * last item gets no offset. Other layout managers get neither offsets nor dividers.
 */
package ui.spans;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.comm.utils.AppUtils;
import androidx.core.content.ContextCompat;

public final class ListDividerDecoration extends RecyclerView.ItemDecoration {
    public final Drawable divider;
    public final int size;

    public ListDividerDecoration(Context context, int drawableRes) {
        this.divider = ContextCompat.getDrawable(context, drawableRes);
        int intrinsicHeight = this.divider.getIntrinsicHeight();
        // A drawable without an intrinsic height reports a negative value, so 1 dp is used
        // instead; e.g. a drawable 2 px tall gives size 2.
        this.size = intrinsicHeight < 0 ? AppUtils.dpToPx(1.0f) : intrinsicHeight;
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        int bottom;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            Drawable drawable = this.divider;
            int dividerSize = this.size;
            int orientation = ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation();
            int index = 0;
            if (orientation == 1) {
                int paddingLeft = recyclerView.getPaddingLeft();
                int width = recyclerView.getWidth() - recyclerView.getPaddingRight();
                int childCount = recyclerView.getChildCount();
                if (childCount > 0) {
                    while (index < childCount) {
                        View childAt = recyclerView.getChildAt(index);
                        index++;
                        // Skips only the adapter's last item, so no divider follows it, while the
                        // last visible child of a longer list keeps its divider.
                        if (((RecyclerView.LayoutParams) childAt.getLayoutParams()).getViewLayoutPosition() == recyclerView.getAdapter().getItemCount() + -1) {
                            continue;
                        }
                        // The divider starts below the child's bottom margin, matching the gap
                        // from getItemOffsets. E.g. bottom 200, margin 8 and size 2 draw it from
                        // 208 to 210.
                        bottom = childAt.getBottom() + ((RecyclerView.LayoutParams) childAt.getLayoutParams()).bottomMargin;
                        // It spans the list's width inside the left and right padding.
                        drawable.setBounds(recyclerView.getPaddingLeft() + 0, bottom, width, bottom + dividerSize);
                        drawable.draw(canvas);
                    }
                    return;
                }
                return;
            }
            // Other orientations: vertical bars run from the top padding edge to the bottom
            // padding edge, placed right of each child and its right margin.
            int paddingTop = recyclerView.getPaddingTop();
            bottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
            int childCount = recyclerView.getChildCount();
            if (childCount > 0) {
                int lastIndex = childCount - 1;
                // Here the last visible child is skipped by index, whatever its adapter position,
                // and adapter positions are not checked.
                while (index < lastIndex) {
                    View childAt = recyclerView.getChildAt(index);
                    int right = childAt.getRight() + ((RecyclerView.LayoutParams) childAt.getLayoutParams()).rightMargin;
                    drawable.setBounds(right, paddingTop, right + dividerSize, bottom);
                    drawable.draw(canvas);
                    index++;
                }
            }
        }
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            // no divider after the last item
            int offset = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() == recyclerView.getAdapter().getItemCount() + -1 ? 0 : this.size;
            if (((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation() == 1) {
                rect.set(0, 0, 0, offset);
            } else {
                rect.set(0, 0, offset, 0);
            }
        }
    }
}
