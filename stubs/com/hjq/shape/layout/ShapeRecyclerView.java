/* Stand-in for ShapeView's ShapeRecyclerView (com.hjq.shape, library not served): a RecyclerView whose background is
 * the shape its shape_* attributes describe. */
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import com.hjq.shape.ShapeBackground;

public class ShapeRecyclerView extends RecyclerView {
    public ShapeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeBackground.apply(this, attrs);
    }
}
