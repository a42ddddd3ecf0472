/* Stand-in for ShapeView's ShapeView (com.hjq.shape, library not served): a View whose background is the shape its
 * shape_* attributes describe. */
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;
import com.hjq.shape.ShapeBackground;

public class ShapeView extends View {
    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeBackground.apply(this, attrs);
    }
}
