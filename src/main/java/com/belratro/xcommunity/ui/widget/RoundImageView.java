/*
 * An image view that clips its drawing to a rectangle with separately rounded corners. It reads
 * the radii once, at construction, from the CustomRoundImageView attributes, and cornerRadius
 * fills any corner left at zero. onLayout caches the view size, and onDraw builds the clip path
 * from that cached size before the image draws. As a result, clipping only applies once a layout
 * pass has run and the view is large enough for the radii.
 */
package com.belratro.xcommunity.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.belratro.xcommunity.R;

public final class RoundImageView extends AppCompatImageView {

    /**
     * These hold the view size in pixels from the last onLayout; onDraw reads them instead of
     * calling getWidth()/getHeight().
     */
    public float mWidth;
    public float mHeight;

    /**
     * The per-corner radii are in pixels; after initAttributes a corner is zero only if both its
     * own attribute and cornerRadius are zero.
     */
    public int topLeftRadius;
    public int topRightRadius;
    public int bottomRightRadius;
    public int bottomLeftRadius;

    public int cornerRadius;

    public RoundImageView( Context context ) {
        super( context );
        initAttributes( context,
            null );
    }

    public RoundImageView( Context context,
                           AttributeSet attrs ) {
        super( context,
            attrs );
        initAttributes( context,
            attrs );
    }

    public RoundImageView( Context context,
                           AttributeSet attrs,
                           int defStyle ) {
        super( context,
            attrs,
            defStyle );
        initAttributes( context,
            attrs );
    }

    public final void initAttributes( Context context,
                                      AttributeSet attrs ) {
        // getDimensionPixelOffset truncates each dimension to whole pixels and returns the 0
        // default when the attribute is absent.
        TypedArray typedArray =
            context.obtainStyledAttributes( attrs,
                R.styleable.CustomRoundImageView );

        // 获取圆角大小属性
        cornerRadius = typedArray.getDimensionPixelOffset(
            R.styleable.CustomRoundImageView_cornerRadius,
            0 );
        topLeftRadius = typedArray.getDimensionPixelOffset(
            R.styleable.CustomRoundImageView_topLeftRadius,
            0 );
        topRightRadius = typedArray.getDimensionPixelOffset(
            R.styleable.CustomRoundImageView_topRightRadius,
            0 );
        bottomRightRadius = typedArray.getDimensionPixelOffset(
            R.styleable.CustomRoundImageView_bottomRightRadius,
            0 );
        bottomLeftRadius = typedArray.getDimensionPixelOffset(
            R.styleable.CustomRoundImageView_bottomLeftRadius,
            0 );

        // recycle() runs after the last read, because a recycled TypedArray must not be used
        // again.
        typedArray.recycle();

        // Zero counts as "not set", so an explicit 0dp corner still takes cornerRadius: with
        // cornerRadius=16 and topLeftRadius=0, topLeftRadius becomes 16.
        if ( topLeftRadius == 0 ) {
            topLeftRadius = cornerRadius;
        }
        if ( topRightRadius == 0 ) {
            topRightRadius = cornerRadius;
        }
        if ( bottomRightRadius == 0 ) {
            bottomRightRadius = cornerRadius;
        }
        if ( bottomLeftRadius == 0 ) {
            bottomLeftRadius = cornerRadius;
        }
    }

    @Override
    public final void onLayout( boolean changed,
                                int left,
                                int top,
                                int right,
                                int bottom ) {
        super.onLayout( changed,
            left,
            top,
            right,
            bottom );
        mWidth = getWidth();
        mHeight = getHeight();
    }

    @Override
    public final void onDraw( Canvas canvas ) {
        // This is the width the left and right curves need without overlapping on either edge:
        // with topLeft=20, bottomLeft=10, topRight=30 and bottomRight=5 it is 20+30=50, so the
        // width must be at least 50.
        int topWidth = Math.max( topLeftRadius,
            bottomLeftRadius ) + Math.max( topRightRadius,
            bottomRightRadius );
        // This is the vertical counterpart; unlike the width test, the height must be strictly
        // greater than this sum.
        int heightWidth = Math.max( topLeftRadius,
            topRightRadius ) + Math.max( bottomLeftRadius,
            bottomRightRadius );
        // Before the first layout both sizes are 0, so with non-negative radii the height test
        // fails and the image draws unclipped.
        if ( mWidth >= topWidth && mHeight > heightWidth ) {
            Path path = new Path();
            // 上边
            path.moveTo( topLeftRadius,
                0 );
            path.lineTo( mWidth - topRightRadius,
                0 );
            // Each corner is a quadratic curve whose control point is the rectangle's corner, so
            // it approximates rather than exactly traces a circular arc.
            path.quadTo( mWidth,
                0,
                mWidth,
                topRightRadius );
            // 右边
            path.lineTo( mWidth,
                mHeight - bottomRightRadius );
            path.quadTo( mWidth,
                mHeight,
                mWidth - bottomRightRadius,
                mHeight );
            // 底边
            path.lineTo( bottomLeftRadius,
                mHeight );
            path.quadTo( 0,
                mHeight,
                0,
                mHeight - bottomLeftRadius );
            // 左边
            path.lineTo( 0,
                topLeftRadius );
            path.quadTo( 0,
                0,
                topLeftRadius,
                0 );
            // The clip is set before super.onDraw, so it confines the image; the background, which
            // View.draw paints before onDraw, is not clipped.
            canvas.clipPath( path );
        }
        super.onDraw( canvas );
    }

    public final float getMHeight() {
        return mHeight;
    }

    public final float getMWidth() {
        return mWidth;
    }

    /**
     * Values set through these setters last only until the next onLayout overwrites them.
     */
    public final void setMHeight( float mHeight ) {
        this.mHeight = mHeight;
    }

    public final void setMWidth( float mWidth ) {
        this.mWidth = mWidth;
    }
}
