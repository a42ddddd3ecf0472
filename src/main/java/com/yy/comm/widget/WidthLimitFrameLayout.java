package com.yy.comm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class WidthLimitFrameLayout extends FrameLayout {

    public int maxWidth = 0;

    public WidthLimitFrameLayout(Context context) {
        super(context);
    }

    public WidthLimitFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WidthLimitFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mWidthMeasureSpec = widthMeasureSpec;
        // A non-zero maxWidth below the parent's bound replaces the parent's width spec with AT_MOST
        // maxWidth, so children may be narrower but never wider; otherwise the parent's spec is kept.
        if (maxWidth != 0 && (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                || MeasureSpec.getSize(widthMeasureSpec) > maxWidth)) {
            mWidthMeasureSpec =
                    MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
        }
        super.onMeasure(mWidthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Takes effect on the next measure pass; this setter does not request a layout itself.
     */
    public void setMaxWidth(int width) {
        this.maxWidth = width;
    }
}
