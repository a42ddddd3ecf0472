/*
 * Draws a view's content in a circle or rounded-rect shape with an optional blurred shadow, like
 * ClipShapeDelegate, but clips with a canvas path instead of a view outline. updateBounds must
 * follow every size change: it sets the content and shadow rects, rebuilds the bitmap shader,
 * configures the shadow paint and builds mPath over the full view bounds. clipToShape applies
 * mPath to the canvas, and drawShape paints the shadow and then the shader-filled shape.
 * attachOutline does nothing, because the canvas clip takes the outline's place.
 */
package widget.shape;

import android.content.Context;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.ColorUtils;

public final class NullableClipShapeDelegate extends BaseShapeDelegate {
    /**
     * Shadow area, derived in updateBounds from mDrawableRect and the shadow offsets.
     */
    public final RectF shadowRect = new RectF();
    /**
     * Content area: the view bounds inset by shadowSize on each side, and the rect the shader is
     * scaled to cover.
     */
    public RectF mDrawableRect;
    public BitmapShader shader;
    public int bitmapWidth;
    public int bitmapHeight;
    public Paint mBitmapPaint;
    public Paint mShadowPaint;
    /**
     * Clip path for clipToShape; it is rebuilt in updateBounds and stays empty until that runs.
     */
    public Path mPath;
    public Matrix mShaderMatrix;
    /**
     * Reused across draws for the per-corner shadow outline and reset before each use.
     */
    public final Path shadowPath = new Path();

    public NullableClipShapeDelegate(View view, Context context, AttributeSet attrs, int[] styleable, int[] attrIds) {
        super(view, context, attrs, styleable, attrIds);

        // Clearing the will-not-draw flag keeps the view's own drawing pass from being skipped.
        view.setWillNotDraw(false);
        mDrawableRect = new RectF();
        mPath = new Path();
        mBitmapPaint = new Paint();
        mShaderMatrix = new Matrix();
        mShadowPaint = new Paint();
    }

    /**
     * Branch order is circle, then any positive corner radius, then the uniform cornerRadius; the
     * shadow is drawn first so the content covers it, and a null canvas draws nothing.
     */
    @Override
    public final void drawShape(Canvas canvas) {
        if (circle) {
            if (shadowSize > 0 && canvas != null) {
                canvas.drawOval(shadowRect, mShadowPaint);
            }
            if (canvas != null) {
                // The radius is half the shorter side of mDrawableRect, which keeps the circle
                // inside the content area.
                canvas.drawCircle(mDrawableRect.centerX(), mDrawableRect.centerY(), Math.min(mDrawableRect.height() / 2.0f, mDrawableRect.width() / 2.0f), mBitmapPaint);
            }
            return;
        } else if (topLeftRadius > 0
                || topRightRadius > 0
                || bottomLeftRadius > 0
                || bottomRightRadius > 0) {

            if (shadowSize > 0) {
                shadowPath.reset();
                // Radii go as x/y pairs clockwise from top-left: top-left, top-right,
                // bottom-right, then bottom-left.
                shadowPath.addRoundRect(
                        shadowRect,
                        new float[]{
                                topLeftRadius, topLeftRadius,
                                topRightRadius, topRightRadius,
                                bottomRightRadius, bottomRightRadius,
                                bottomLeftRadius, bottomLeftRadius
                        },
                        Path.Direction.CW);
                if (canvas != null) {
                    canvas.drawPath(shadowPath, mShadowPaint);
                }
            }
            Path p = new Path();
            p.addRoundRect(
                    mDrawableRect,
                    new float[]{
                            topLeftRadius, topLeftRadius,
                            topRightRadius, topRightRadius,
                            bottomRightRadius, bottomRightRadius,
                            bottomLeftRadius, bottomLeftRadius
                    },
                    Path.Direction.CW);

            if (canvas != null) {
                canvas.drawPath(p, mBitmapPaint);
            }
        } else {
            if (shadowSize > 0 && canvas != null) {
                canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, mShadowPaint);
            }
            if (canvas != null) {
                canvas.drawRoundRect(mDrawableRect, cornerRadius, cornerRadius, mBitmapPaint);
            }
        }
    }

    @Override
    public final void updateBounds() {
        final RectF viewBounds = getViewBounds();

        // Example: a 120x80 view with shadowSize 8, shadowOffsetX -4 and shadowOffsetY 6 gives
        // mDrawableRect (8,8,112,72); the negative X offset pulls the right edge to 108 and the
        // positive Y offset pushes the top to 14, so shadowRect is (8,14,108,72).
        float changeX = viewBounds.left + this.shadowSize;
        float changeY = viewBounds.top + this.shadowSize;
        float deX = viewBounds.right - this.shadowSize;
        float deY = viewBounds.bottom - this.shadowSize;

        this.mDrawableRect.set(changeX, changeY, deX, deY);

        if (this.shadowOffsetX > 0) {
            changeX += shadowOffsetX;
        } else {
            deX += shadowOffsetX;
        }
        if (this.shadowOffsetY > 0) {
            changeY += shadowOffsetY;
        } else {
            deY += shadowOffsetY;
        }

        this.shadowRect.set(changeX, changeY, deX, deY);

        // mDrawableRect is already set at this point, and the shader's scaling reads it.
        updateShader();

        if (shadowSize > 0) {
            mShadowPaint.setColor(Color.TRANSPARENT);
            mShadowPaint.setStyle(Paint.Style.STROKE);
            // Integer division, so any shadowSize below 4 gives a stroke width of 0.
            mShadowPaint.setStrokeWidth(shadowSize / 4);

            // A fully opaque shadow colour is made slightly translucent
            int colorValue = shadowColor;
            if (ColorUtils.setAlphaComponent(colorValue, 255) == colorValue) {
                shadowColor = ColorUtils.setAlphaComponent(shadowColor, 254);
            }
            mShadowPaint.setColor(shadowColor);
            // The blur radius is shadowSize / 1.2, so a shadowSize of 6 gives 5.
            mShadowPaint.setMaskFilter(new BlurMaskFilter(shadowSize / 1.2f, BlurMaskFilter.Blur.NORMAL));
        } else {
            mShadowPaint.clearShadowLayer();
        }

        // Clip path covering the whole view in the configured shape
        mPath.reset();
        // mPath uses the full view bounds rather than the inset content rect, so the clip covers
        // the shadow as well as the content; its branch order matches drawShape.
        if (this.circle) {
            // On a non-square view this is an ellipse filling the bounds, while drawShape paints a
            // circle sized to the shorter side.
            mPath.addOval(getViewBounds(), Path.Direction.CCW);
        } else if (topLeftRadius > 0
                || topRightRadius > 0
                || bottomLeftRadius > 0
                || bottomRightRadius > 0) {
            mPath.addRoundRect(
                    getViewBounds(),
                    new float[]{
                            topLeftRadius, topLeftRadius,
                            topRightRadius, topRightRadius,
                            bottomRightRadius, bottomRightRadius,
                            bottomLeftRadius, bottomLeftRadius
                    },
                    Path.Direction.CCW);
        } else {
            mPath.addRoundRect(getViewBounds(), this.cornerRadius, this.cornerRadius, Path.Direction.CCW);
        }
    }

    @Override
    public final void onDrawableChanged(Drawable drawable) {
        // Rebuilds the shader and invalidates, so the new image appears on the next draw;
        // setDrawable does neither.
        this.drawable = drawable;
        this.bitmap = BaseShapeDelegate.drawableToBitmap(drawable);
        updateShader();
        view.invalidate();
    }

    public final void updateShader() {
        // Returns early when the drawable or the bitmap is null, leaving the previous shader on
        // the paint.
        if (this.drawable == null || this.bitmap == null) {
            return;
        }

        this.bitmapWidth = this.bitmap.getWidth();
        this.bitmapHeight = this.bitmap.getHeight();
        this.shader = new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // 2-pixel bitmaps come from plain colours and need no scaling
        if ((this.bitmap.getWidth()) != 2) {
            mShaderMatrix.set(null);

            float scale;
            float dx;
            float dy;

            // Scales the bitmap so it covers mDrawableRect and centres it. Example: a 40x80 bitmap
            // in a 100x100 rect gives 4000 > 8000 as false, so scale is 100/40 = 2.5, the image
            // becomes 100x200 and dy is -50, cropping 50 pixels at top and bottom.
            if (bitmapWidth * mDrawableRect.height() > bitmapHeight * mDrawableRect.width()) {
                scale = mDrawableRect.height() / bitmapHeight;
                dx = (mDrawableRect.width() - bitmapWidth * scale) * 0.5f;
                dy = 0;
            } else {
                scale = mDrawableRect.width() / bitmapWidth;
                dx = 0;
                dy = (mDrawableRect.height() - bitmapHeight * scale) * 0.5f;
            }

            mShaderMatrix.setScale(scale, scale);
            // Adding 0.5 before the int cast rounds the centring offset to whole pixels; the move
            // to the content rect happens only when shadowEnabled is true.
            if (shadowEnabled)
                mShaderMatrix.postTranslate((int) (dx + 0.5f) + mDrawableRect.left, (int) (dy + 0.5f) + mDrawableRect.top);
            if (shader != null)
                shader.setLocalMatrix(mShaderMatrix);
        }

        mBitmapPaint.setAntiAlias(true);
        mBitmapPaint.setShader(this.shader);
    }

    /**
     * Clips to mPath, so updateBounds must have run first; before that the path is empty.
     */
    @Override
    public final void clipToShape(Canvas canvas) {
        if (canvas != null) {
            canvas.clipPath(mPath);
        }
    }

    /**
     * Nothing to set up here, since clipping is done on the canvas by clipToShape rather than
     * through a view outline.
     */
    @Override
    public final void attachOutline() {
    }
}
