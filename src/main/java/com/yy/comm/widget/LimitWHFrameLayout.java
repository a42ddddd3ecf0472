/*
 * Caps a FrameLayout's width and height at pixel limits read from the lwh_limitMaxWidth and
 * lwh_limitMaxHeight attributes or set later through the setters. onMeasure swaps the parent's
 * measure spec for an AT_MOST spec at the cap, then lets FrameLayout measure its children against
 * that spec, so the limit shapes both the children and the layout's own size. A value of -1 means
 * no cap on that axis, and each setter calls requestLayout so a new cap takes effect on the next
 * measure pass.
 */
package com.yy.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.comm.R;

public class LimitWHFrameLayout extends FrameLayout {

    /**
     * Only -1 turns the cap off; any other value, including 0, is used as the AT_MOST size.
     */
    public int maxHeight = -1;
    public int maxWidth = -1;

    public LimitWHFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public LimitWHFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitWHFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            // If an attribute is absent, its cap stays -1. Any exception is printed and the caps
            // keep whatever values were assigned before it.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LimitWHFrameLayout, defStyleAttr, 0);
            if (typedArray.hasValue(R.styleable.LimitWHFrameLayout_lwh_limitMaxHeight)){
                maxHeight = typedArray.getDimensionPixelOffset(R.styleable.LimitWHFrameLayout_lwh_limitMaxHeight,-1);
            }
            if (typedArray.hasValue(R.styleable.LimitWHFrameLayout_lwh_limitMaxWidth)){
                maxWidth = typedArray.getDimensionPixelOffset(R.styleable.LimitWHFrameLayout_lwh_limitMaxWidth,-1);
            }
            typedArray.recycle();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onMeasure(int width, int height) {
        // The parent's spec is kept when it is already within the cap, so a cap of 500
        // under an EXACTLY 300 spec measures against 300.
        int modeWidth = maxWidth != -1 && (MeasureSpec.getMode(width) == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(width) > maxWidth) ? MeasureSpec.makeMeasureSpec(maxWidth,MeasureSpec.AT_MOST) : width;
        // Height follows the width rule; for example, an UNSPECIFIED height with a cap of 200
        // becomes AT_MOST 200, so the children can wrap up to 200 px.
        int modeHeight = maxHeight != -1 && (MeasureSpec.getMode(height) == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(height) > maxHeight) ? MeasureSpec.makeMeasureSpec(maxHeight,MeasureSpec.AT_MOST) : height;
        super.onMeasure(modeWidth,modeHeight);
    }

    /**
     * Takes pixels, not dp; pass -1 to remove the height cap.
     */
    public void setMaxHeight(int maxHeightPx){
        this.maxHeight = maxHeightPx;
        requestLayout();
    }

    public void setMaxWidth(int maxWidthPx){
        this.maxWidth = maxWidthPx;
        requestLayout();
    }
}
