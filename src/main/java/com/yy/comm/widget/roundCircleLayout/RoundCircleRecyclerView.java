/*
 * A RecyclerView that clips itself to a round or circular shape and draws its own background and
 * shadow through a RoundCircleViewImpl read from the RoundCircleRecyclerView attributes. Calls to
 * any of the four background setters are forwarded to that helper once it exists, or kept in
 * pendingBackground if they come during the superclass constructor. Drawing, child drawing and
 * layout each call into the helper's ShapeDelegate policy at a fixed point around the superclass
 * call.
 */
package com.yy.comm.widget.roundCircleLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.comm.R;

import com.yy.comm.widget.roundCircleLayout.RoundCircleViewImpl;

import widget.shape.ShapeDelegate;

public final class RoundCircleRecyclerView extends RecyclerView {
    /**
     * Filled only by setters that run before viewImpl is assigned. Having no initializer, the
     * field keeps that value after super() returns.
     */
    public Drawable pendingBackground;
    /**
     * Stays null until setupRoundCircle runs; every background setter tests it to choose between
     * buffering and forwarding.
     */
    public RoundCircleViewImpl viewImpl;

    public RoundCircleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupRoundCircle(context, attrs, this);
    }

    public RoundCircleRecyclerView(Context context) {
        // Passes null attributes to the two-argument constructor, which performs the setup.
        this(context, null);
    }

    public RoundCircleRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupRoundCircle(context, attrs, this);
    }

    public final void setupRoundCircle(Context context, AttributeSet attrs, View view) {
        // Positions in this array are what the helper receives, so entries must keep the order
        // given by the labels.
        viewImpl = new RoundCircleViewImpl(view, context, attrs,
                R.styleable.RoundCircleRecyclerView, new int[] {
                        // 圆形属性
                        R.styleable.RoundCircleRecyclerView_is_circle,
                        // 圆角半径
                        R.styleable.RoundCircleRecyclerView_round_radius,
                        // 左上圆角
                        R.styleable.RoundCircleRecyclerView_topLeft,
                        // 右上圆角
                        R.styleable.RoundCircleRecyclerView_topRight,
                        // 左下圆角
                        R.styleable.RoundCircleRecyclerView_bottomLeft,
                        // 右下圆角
                        R.styleable.RoundCircleRecyclerView_bottomRight,
                        // 背景颜色
                        R.styleable.RoundCircleRecyclerView_round_circle_background_color,
                        // 背景图
                        R.styleable.RoundCircleRecyclerView_round_circle_background_drawable,
                        // 背景是否等比缩放(CENTER_CROP)
                        R.styleable.RoundCircleRecyclerView_is_bg_center_crop,
                        // 阴影大小
                        R.styleable.RoundCircleRecyclerView_round_circle_shadowSize,
                        // 阴影颜色
                        R.styleable.RoundCircleRecyclerView_round_circle_shadowColor,
                        // 阴影X轴偏移
                        R.styleable.RoundCircleRecyclerView_round_circle_shadowOffsetX,
                        // 阴影Y轴偏移
                        R.styleable.RoundCircleRecyclerView_round_circle_shadowOffsetY
                });
        // Applies any background stored while the superclass constructor ran, calling the policy's
        // setDrawable directly.
        Drawable pendingDrawable = pendingBackground;
        if (pendingDrawable != null) {
            ((ShapeDelegate) viewImpl.roundCirclePolicy).setDrawable(pendingDrawable);
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        ((ShapeDelegate) viewImpl.roundCirclePolicy).clipToShape(canvas);
        // Clipping happens before the items are drawn so they are confined to the shape;
        // attachOutline runs after them.
        super.dispatchDraw(canvas);
        ((ShapeDelegate) viewImpl.roundCirclePolicy).attachOutline();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        ((ShapeDelegate) viewImpl.roundCirclePolicy).drawShape(canvas);
        // Drawing the shape before super.onDraw keeps the list's own drawing on top of it.
        super.onDraw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // updateBounds comes after the superclass layout so it sees the new size.
        super.onLayout(changed, left, top, right, bottom);
        ((ShapeDelegate) viewImpl.roundCirclePolicy).updateBounds();
    }

    @Override
    public void setBackground(Drawable background) {
        if (viewImpl == null) {
            pendingBackground = background;
        } else {
            // Once setup has run, the drawable reaches only the helper and not the framework
            // background.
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
        // After setup the new color is forwarded as a ColorDrawable.
        if (viewImpl == null) {
            pendingBackground = new ColorDrawable(color);
        } else {
            viewImpl.onDrawableChanged(new ColorDrawable(color));
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        // After setup the drawable for resId is forwarded.
        if (viewImpl == null) {
            pendingBackground = getContext().getResources().getDrawable(resId);
        } else {
            // Passing 0 forwards null, which removes the background.
            viewImpl.onDrawableChanged(resId != 0 ? getContext().getResources().getDrawable(resId) : null);
        }
    }

}
