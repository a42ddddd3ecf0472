package com.yy.comm.widget.roundCircleLayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import widget.shape.ClipShapeDelegate;
import widget.shape.NullableClipShapeDelegate;
import widget.shape.ShapeDelegate;

/**
 * Shared rounded/circle delegate of the RoundCircle* views: reads their attributes once and picks
 * how the shape is clipped, by the view outline where the platform supports it (API 21+), by a
 * canvas path below.
 */
public final class RoundCircleViewImpl {
    public final ShapeDelegate roundCirclePolicy;

    public RoundCircleViewImpl(View view, Context context, AttributeSet attrs, int[] styleable, int[] attrIds) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            roundCirclePolicy = new ClipShapeDelegate(view, context, attrs, styleable, attrIds);
        } else {
            roundCirclePolicy = new NullableClipShapeDelegate(view, context, attrs, styleable, attrIds);
        }
    }

    /** A new background of the view becomes the fill of the shape. */
    public void onDrawableChanged(Drawable drawable) {
        roundCirclePolicy.onDrawableChanged(drawable);
    }
}
