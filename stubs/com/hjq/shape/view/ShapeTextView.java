/* Stand-in for ShapeView's ShapeTextView (com.hjq.shape, library not served): a AppCompatTextView whose background
 * is the shape its shape_* attributes describe. */
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import com.hjq.shape.ShapeBackground;

public class ShapeTextView extends AppCompatTextView {
    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeBackground.apply(this, attrs);
    }
}
