/*
 * Clips the canvas in onDraw to a rounded rectangle the size of the view and stacks every child at
 * the top-left corner. The radius comes from the cornerRadius attribute or from setCornerRadius,
 * which redraws. Measuring sizes the group to its largest child in each dimension, and layout
 * places each child at (0,0) at its measured size.
 */
package com.yy.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.yy.comm.R;

public final class RoundedViewGroup extends ViewGroup {

    /**
     * Radius in pixels; it is 0 when there is no attribute set or the attribute is absent, which
     * gives square corners.
     */
    public int cornerRadius;
    public final Path path;
    public final RectF rect;

    public RoundedViewGroup(Context context) {
        super(context);
        this.path = new Path();
        this.rect = new RectF();
        loadAttributes(null);
    }

    public RoundedViewGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.path = new Path();
        this.rect = new RectF();
        loadAttributes(attributeSet);
    }

    public RoundedViewGroup(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.path = new Path();
        this.rect = new RectF();
        loadAttributes(attributeSet);
    }

    /**
     * The one-argument constructor passes null here, leaving the radius at 0.
     * setWillNotDraw(false) is needed because a ViewGroup skips onDraw by default, and then the
     * clip would never be applied.
     */
    public final void loadAttributes(AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.RoundedViewGroup);
            this.cornerRadius = typedArray.getDimensionPixelSize(R.styleable.RoundedViewGroup_cornerRadius, 0);
            typedArray.recycle();
        }
        setWillNotDraw(false);
    }

    public final int getCornerRadius() {
        return this.cornerRadius;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Path and rect are reused fields, reset on every draw, so drawing allocates nothing.
        this.path.reset();
        this.rect.set(0.0f, 0.0f, (float)getWidth(), (float) getHeight());
        Path path = this.path;
        RectF rectF = this.rect;
        int radius = this.cornerRadius;
        path.addRoundRect(rectF, (float)radius, (float)radius, Path.Direction.CW);
        canvas.clipPath(this.path);
        super.onDraw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Padding and the given bounds are ignored, so all children overlap at the origin.
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size set here is replaced by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        int maxWidth = 0;
        int maxHeight = 0;
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            // Each child is measured against the group's own specs. Children of 100x40 and 60x80
            // give a 100x80 group; with no children the result is 0x0, whatever the spec.
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            maxWidth = Math.max(maxWidth, childAt.getMeasuredWidth());
            maxHeight = Math.max(maxHeight, childAt.getMeasuredHeight());
        }
        setMeasuredDimension(maxWidth, maxHeight);
    }

    public final void setCornerRadius(int radius) {
        // invalidate reruns onDraw with the new radius; layout and measurement are unaffected.
        this.cornerRadius = radius;
        invalidate();
    }
}
