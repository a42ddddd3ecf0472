/*
 * Draws a Button-like view that, while showLoading is true, hides its text and compound drawables
 * and draws a spinner: a full background ring plus a 20-degree arc starting at curProgress
 * degrees. onDraw stashes the text and drawables in mText and mDrawable on the first loading draw
 * and puts them back on the first draw after loading ends. A click wrapper installed by
 * setOnClickListener can, when clickAutoLoading is set, turn loading on, disable the button and
 * start a repeating ValueAnimator whose updates go to a LoadingAnimatorListener. setShowLoading
 * only sets the flag and does not invalidate, re-enable the button or cancel the animator, so
 * callers do those steps themselves.
 */
package com.yy.comm.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.yy.comm.R;
import com.yy.comm.utils.AppUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ui.spans.LoadingAnimatorListener;

public final class LoadingButton extends ButtonDrawable {

    public boolean showLoading;

    public ValueAnimator animator;

    public boolean clickAutoLoading;

    /**
     * Start angle in degrees that onDraw passes to drawArc; the setters here do not invalidate, so
     * a change shows on the next draw.
     */
    public int curProgress;
    public int progressColor;
    public int progressBgColor;
    public int progressRadius;
    /**
     * mDrawable and mText hold the stashed content while loading and are null otherwise. onDraw
     * treats null as "nothing stashed".
     */
    public Drawable[] mDrawable;
    public CharSequence mText;
    @NotNull
    public Paint paint = new Paint();


    @Override
    public final void onDraw(@NotNull Canvas canvas) {
        if (showLoading) {
            // The null check makes the stash happen once; without it, a second loading draw would
            // capture the already-cleared null drawables and empty text and lose the originals.
            if (mDrawable == null) {
                mDrawable = getCompoundDrawables();
                setCompoundDrawables(null, null, null, null);
            }
            if (mText == null){
                mText = getText();
                setText("");
            }
        } else {
            // Restoring and then nulling resets the sentinel, so the next loading phase stashes
            // fresh content.
            if (mDrawable != null) {
                setCompoundDrawables(mDrawable[0], mDrawable[1], mDrawable[2], mDrawable[3]);
                mDrawable = null;
            }
            if (mText != null){
                setText(mText);
                mText = null;
            }
        }
        // With the text and drawables cleared, super draws only the background, and the spinner is
        // painted over it.
        super.onDraw(canvas);

        if (!showLoading) {
            return;
        }
        // Centre is taken from content width and height, offset by left and top padding, so the
        // spinner is centred in the content area.
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        //绘制环形进度条
        //圆心x坐标  paddingLeft + contentWidth / 2
        //圆心y坐标  paddingTop + contentHeight / 2
        //半径       progressRadius
        //矩形：
        //左坐标     paddingLeft + contentWidth / 2 - progressRadius
        //右坐标     paddingLeft + contentWidth / 2 + progressRadius
        //上坐标     paddingTop + contentHeight / 2 - progressRadius
        //下坐标     paddingTop + contentHeight / 2 + progressRadius

        RectF rect = new RectF();
        // Example: content 200x60 with radius 10 and no padding gives a rect of 90..110
        // horizontally and 20..40 vertically.
        rect.left = getPaddingLeft() + contentWidth / 2 - progressRadius;
        rect.right = getPaddingLeft() + contentWidth / 2 + progressRadius;
        rect.top = getPaddingTop() + contentHeight / 2 - progressRadius;
        rect.bottom = getPaddingTop() + contentHeight / 2 + progressRadius;

        paint.setColor(progressBgColor);
        // The circle's centre is the rect's centre; because the paint is STROKE, this draws a ring
        // of the progress radius as the track.
        canvas.drawCircle(rect.left + progressRadius,rect.top + progressRadius, progressRadius,paint);
        paint.setColor(progressColor);

        // drawArc measures 0 degrees at three o'clock and turns clockwise, so a curProgress of 90
        // draws a 20-degree stroke from six o'clock on. useCenter is false, so no wedge lines are
        // drawn to the centre.
        canvas.drawArc(rect, curProgress, 20, false, paint);
    }

    public LoadingButton(Context context) {
        this(context,null);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ResourceType")
    public LoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The defaults are a 10 dp radius, the theme colour for the arc and a light colour for the
        // track.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.LoadingButton);
        clickAutoLoading = typedArray.getBoolean(R.styleable.LoadingButton_clickAutoLoading, false);
        progressRadius = typedArray.getDimensionPixelSize(R.styleable.LoadingButton_LoadingRadius, AppUtils.dpToPx(10.0F));
        progressColor = typedArray.getColor(R.styleable.LoadingButton_LoadingProgressColor, AppUtils.getColor(R.color.theme_color_D1FB71));
        progressBgColor = typedArray.getColor(R.styleable.LoadingButton_LoadingProgressBgColor, AppUtils.getColor(R.color.color_f6));
        typedArray.recycle();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(AppUtils.dpToPx(2.0F));
        // STROKE style with a 2 dp width makes drawCircle and drawArc outline shapes rather than
        // fill them.
        paint.setStyle(Paint.Style.STROKE);
    }

    public final ValueAnimator getAnimator() {
        return animator;
    }

    public final boolean getClickAutoLoading() {
        return clickAutoLoading;
    }

    public final int getCurProgress() {
        return curProgress;
    }

    public final Drawable[] getMDrawable() {
        return mDrawable;
    }

    public final CharSequence getMText() {
        return mText;
    }

    public final Paint getLoadingPaint() {
        return paint;
    }

    public final int getProgressBgColor() {
        return progressBgColor;
    }

    public final int getProgressColor() {
        return progressColor;
    }

    public final int getProgressRadius() {
        return progressRadius;
    }

    public final boolean getShowLoading() {
        return showLoading;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops the infinite animator from running for a view that is no
        // longer shown.
        if (animator != null) {
            animator.cancel();
        }
    }

    public final void setAnimator(ValueAnimator animator) {
        this.animator = animator;
    }

    public final void setClickAutoLoading(boolean clickAutoLoading) {
        this.clickAutoLoading = clickAutoLoading;
    }

    public final void setCurProgress(int curProgress) {
        this.curProgress = curProgress;
    }

    public final void setMDrawable(Drawable[] mDrawable) {
        this.mDrawable = mDrawable;
    }

    public final void setMText(CharSequence mText) {
        this.mText = mText;
    }

    @Override
    public void setOnClickListener(@Nullable final View.OnClickListener l) {
        // The wrapper is installed even when l is null, so auto-loading still works without a
        // caller listener.
        super.setOnClickListener(new View.OnClickListener(){


            @Override
            public final void onClick(@Nullable View v) {
                if (clickAutoLoading) {
                    showLoading = true;
                    // Disabling the button stops further clicks from restarting the animation
                    // while loading.
                    setEnabled(false);
                    if (animator != null) {
                        // Any earlier animator is cancelled before it is replaced, so two never
                        // drive curProgress at once.
                        animator.cancel();
                    }
                    // Counts from 1 to 360 over 1200 ms with linear timing and infinite repeats,
                    // which makes one full turn every 1.2 s after a 300 ms delay.
                    animator = ValueAnimator.ofInt(1, 360);
                    if (animator != null) {
                        animator.setRepeatCount(ValueAnimator.INFINITE);
                        animator.setDuration(1200L);
                        animator.addUpdateListener(new LoadingAnimatorListener(LoadingButton.this));
                        animator.setStartDelay(300L);
                        animator.setInterpolator(new LinearInterpolator());
                    }
                    if (animator != null) {
                        animator.start();
                    }
                }

                if (l != null) {
                    // The caller's listener gets the button itself, after the loading state has
                    // been set.
                    l.onClick(LoadingButton.this);
                }
            }
        });
    }

    /**
     * A replacement paint does not get the constructor's anti-alias, stroke width and STROKE
     * style; it must already be set up the same way.
     */
    public final void setPaint(@NotNull Paint paint) {
        this.paint = paint;
    }

    public final void setProgressBgColor(int progressBgColor) {
        this.progressBgColor = progressBgColor;
    }

    public final void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public final void setProgressRadius(int progressRadius) {
        this.progressRadius = progressRadius;
    }

    public final void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }
}
