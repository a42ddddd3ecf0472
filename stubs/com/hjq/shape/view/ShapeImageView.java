/* Stand-in for ShapeView's ShapeImageView (com.hjq.shape, library not served): a AppCompatImageView whose background
 * is the shape its shape_* attributes describe. */
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import com.hjq.shape.ShapeBackground;

public class ShapeImageView extends AppCompatImageView {
    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeBackground.apply(this, attrs);
    }
}
