/*
 * Clips a RecyclerView's measured size to optional maximums read from the limitMaxWidth and
 * limitMaxHeight attributes. onMeasure measures normally with the parent's specs and then clamps
 * the result, so the content is laid out in the smaller box and scrolls inside it. Each cap
 * defaults to -1, meaning none; the fields are public but have no setters, so after changing one,
 * the caller must request a new layout.
 */
package com.yy.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.comm.R;

public final class MaxLimitRecyclerView extends RecyclerView {

    public int maxHeight = -1;
    public int maxWidth = -1;

    public MaxLimitRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MaxLimitRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxLimitRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starting at null lets the finally block recycle the array only when it was obtained,
        // whether or not reading throws.
        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxLimitRecyclerView,defStyleAttr, 0);
            if (typedArray.hasValue(R.styleable.MaxLimitRecyclerView_limitMaxHeight)){
                this.maxHeight = typedArray.getDimensionPixelOffset(R.styleable.MaxLimitRecyclerView_limitMaxHeight, -1);
            }
            if (typedArray.hasValue(R.styleable.MaxLimitRecyclerView_limitMaxWidth)){
                this.maxWidth = typedArray.getDimensionPixelOffset(R.styleable.MaxLimitRecyclerView_limitMaxWidth, -1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (typedArray != null){
                typedArray.recycle();
            }
        }
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        // Example: if normal measurement gives a height of 800 and the cap is 500, the view
        // reports 500 and its content scrolls.
        super.onMeasure(widthSpec, heightSpec);

        int realHeight = getMeasuredHeight();
        int realWidth = getMeasuredWidth();

        // The test is >= 0, so a cap of 0 yields zero size, and any negative value is ignored.
        if (maxHeight >= 0 && realHeight > maxHeight){
            realHeight = maxHeight;
        }

        if (maxWidth >= 0 && realWidth > maxWidth){
            realWidth = maxWidth;
        }

        setMeasuredDimension(realWidth,realHeight);
    }
}
