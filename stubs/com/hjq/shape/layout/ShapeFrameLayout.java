/* Stand-in for ShapeView's ShapeFrameLayout (com.hjq.shape, library not served): a FrameLayout whose background is
 * the shape its shape_* attributes describe. */
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;
import com.hjq.shape.ShapeBackground;

public class ShapeFrameLayout extends FrameLayout {
    public ShapeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeBackground.apply(this, attrs);
    }
}
