/*
 * A FrameLayout whose shape, background and shadow are handled by a RoundCircleViewImpl built from
 * the RoundCircleFrameLayout styleable attributes. The background setters send drawables to that
 * helper instead of the framework, and a holding field catches calls that arrive before the helper
 * exists. The draw and layout overrides call the helper's policy, cast to ShapeDelegate, around
 * the framework's own work. Every constructor runs setupRoundCircle, and the draw and layout
 * overrides use viewImpl without a null check, so it must exist before the first draw or layout.
 */
package com.yy.comm.widget.roundCircleLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.yy.comm.R;

import com.yy.comm.widget.roundCircleLayout.RoundCircleViewImpl;

import widget.shape.ShapeDelegate;

public final class RoundCircleFrameLayout extends FrameLayout {
    /**
     * Holds a background set before viewImpl exists, since the View constructor can call the
     * background setters from inside super(). Because this field has no initializer, the value
     * stored then survives until setupRoundCircle reads it.
     */
    public Drawable pendingBackground;
    /**
     * Null only while the superclass constructor runs; the background setters read that null as
     * the signal to buffer rather than forward.
     */
    public RoundCircleViewImpl viewImpl;

    public RoundCircleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupRoundCircle(context, attrs, this);
    }

    public RoundCircleFrameLayout(Context context) {
        // Delegates to the two-argument constructor, so setup runs once on this path too.
        this(context, null);
    }

    public RoundCircleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupRoundCircle(context, attrs, this);
    }

    public final void setupRoundCircle(Context context, AttributeSet attrs, View view) {
        // The helper receives these indices in the order of the labels below, so reordering the
        // entries changes which attribute sits at each position it is given.
        viewImpl = new RoundCircleViewImpl(view, context, attrs,
                R.styleable.RoundCircleFrameLayout, new int[] {
                        // 圆形属性
                        R.styleable.RoundCircleFrameLayout_is_circle,
                        // 圆角半径
                        R.styleable.RoundCircleFrameLayout_round_radius,
                        // 左上圆角
                        R.styleable.RoundCircleFrameLayout_topLeft,
                        // 右上圆角
                        R.styleable.RoundCircleFrameLayout_topRight,
                        // 左下圆角
                        R.styleable.RoundCircleFrameLayout_bottomLeft,
                        // 右下圆角
                        R.styleable.RoundCircleFrameLayout_bottomRight,
                        // 背景颜色
                        R.styleable.RoundCircleFrameLayout_round_circle_background_color,
                        // 背景图
                        R.styleable.RoundCircleFrameLayout_round_circle_background_drawable,
                        // 背景是否等比缩放(CENTER_CROP)
                        R.styleable.RoundCircleFrameLayout_is_bg_center_crop,
                        // 阴影大小
                        R.styleable.RoundCircleFrameLayout_round_circle_shadowSize,
                        // 阴影颜色
                        R.styleable.RoundCircleFrameLayout_round_circle_shadowColor,
                        // 阴影X轴偏移
                        R.styleable.RoundCircleFrameLayout_round_circle_shadowOffsetX,
                        // 阴影Y轴偏移
                        R.styleable.RoundCircleFrameLayout_round_circle_shadowOffsetY
                });
        // A background buffered during super() goes straight to the new policy through
        // setDrawable, not through onDrawableChanged.
        Drawable pendingDrawable = pendingBackground;
        if (pendingDrawable != null) {
            ((ShapeDelegate) viewImpl.roundCirclePolicy).setDrawable(pendingDrawable);
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        ((ShapeDelegate) viewImpl.roundCirclePolicy).clipToShape(canvas);
        // The shape clip is applied before the children draw, so they draw under it; the outline
        // is attached only after they are done.
        super.dispatchDraw(canvas);
        ((ShapeDelegate) viewImpl.roundCirclePolicy).attachOutline();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        ((ShapeDelegate) viewImpl.roundCirclePolicy).drawShape(canvas);
        // The policy draws first, so the view's own content is painted over the shape.
        super.onDraw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Bounds are refreshed after the superclass lays out, when the final size is known.
        super.onLayout(changed, left, top, right, bottom);
        ((ShapeDelegate) viewImpl.roundCirclePolicy).updateBounds();
    }

    @Override
    public void setBackground(Drawable background) {
        if (viewImpl == null) {
            pendingBackground = background;
        } else {
            // Once setup has run, this setter never sets the framework background; the helper
            // receives the drawable instead.
            viewImpl.onDrawableChanged(background);
        }
    }


    @Override
    public void setBackgroundDrawable(Drawable background) {
        if (viewImpl == null) {
            pendingBackground = background;
        } else {
            viewImpl.onDrawableChanged(background);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // The color is wrapped in a ColorDrawable; before setup it is stored, afterwards it is
        // passed on.
        if (viewImpl == null) {
            pendingBackground = new ColorDrawable(color);
        } else {
            viewImpl.onDrawableChanged(new ColorDrawable(color));
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        // The resource is loaded into a drawable; before setup it is stored, afterwards it is
        // passed on.
        if (viewImpl == null) {
            pendingBackground = getContext().getResources().getDrawable(resId);
        } else {
            // A resId of 0 clears the background by passing null to the helper.
            viewImpl.onDrawableChanged(resId != 0 ? getContext().getResources().getDrawable(resId) : null);
        }
    }

}
