/* Stand-in for ShapeView's ShapeButton (com.hjq.shape, library not served): a AppCompatButton whose background is
 * the shape its shape_* attributes describe. */
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import com.hjq.shape.ShapeBackground;

public class ShapeButton extends AppCompatButton {
    public ShapeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeBackground.apply(this, attrs);
    }
}
