/* Stand-in for ShapeView's ShapeConstraintLayout (com.hjq.shape, library not served): a ConstraintLayout whose
 * background is the shape its shape_* attributes describe. */
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.hjq.shape.ShapeBackground;

public class ShapeConstraintLayout extends ConstraintLayout {
    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeBackground.apply(this, attrs);
    }
}
