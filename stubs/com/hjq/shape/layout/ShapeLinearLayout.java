/* Stand-in for ShapeView's ShapeLinearLayout (com.hjq.shape, library not served): a LinearLayout whose background is
 * the shape its shape_* attributes describe. */
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;
import com.hjq.shape.ShapeBackground;

public class ShapeLinearLayout extends LinearLayout {
    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeBackground.apply(this, attrs);
    }
}
