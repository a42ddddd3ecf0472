package com.yy.comm.tangram.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view whose measured height is scaled by a set proportion (the play chat's background: real
 * screen height / usable height); 0 keeps the ordinary measuring.
 */
public class ProportionImageView extends AppCompatImageView {
    private float proportion;

    public ProportionImageView(Context context) {
        super(context);
    }

    public ProportionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProportionImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProportion(float proportion) {
        this.proportion = proportion;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (proportion > 0f) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, (int) (getMeasuredHeight() * proportion));
        }
    }
}
