/*
 * Draws a view's content clipped to a circle, a uniform rounded rect or a per-corner rounded rect,
 * with an optional blurred shadow behind it, and clips the view through its outline. updateBounds
 * must run after each size change: it insets the content rect by the shadow size, derives the
 * shadow rect, rebuilds the bitmap shader and configures the shadow paint. drawShape then paints
 * the shadow first and the content over it, filling the shape with the shader rather than drawing
 * the drawable. attachOutline installs a ShapeOutlineProvider, which gives clipToShape's outline
 * clipping a shape to follow.
 */
package widget.shape;

import android.annotation.TargetApi;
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

public final class ClipShapeDelegate extends BaseShapeDelegate {
    /**
     * Area where the shadow is painted, set in updateBounds from drawableRect and the shadow
     * offsets.
     */
    public final RectF shadowRect = new RectF();
    /**
     * Content area: the view bounds inset by shadowSize on every side, and the rect the shader is
     * scaled to cover.
     */
    public final RectF drawableRect;
    public BitmapShader shader;
    public int bitmapWidth;
    public int bitmapHeight;
    public final Paint bitmapPaint;
    public final Paint shadowPaint;
    public final Path path = new Path();
    public final Matrix shaderMatrix;

    public ClipShapeDelegate(View view, Context context, AttributeSet attrs, int[] styleable, int[] attrIds) {
        super(view, context, attrs, styleable, attrIds);

        // Views flagged as not drawing skip onDraw; clearing the flag lets this view paint its
        // shape.
        view.setWillNotDraw(false);
        drawableRect = new RectF();
        bitmapPaint = new Paint();
        shaderMatrix = new Matrix();
        shadowPaint = new Paint();
    }

    /**
     * Ignores the canvas and turns on outline clipping, which follows the provider installed by
     * attachOutline; both calls need API 21.
     */
    @Override
    @TargetApi(21)
    public final void clipToShape(Canvas c) {
        view.setClipToOutline(true);
    }

    /**
     * Branches are tried in the order circle, per-corner radii, uniform cornerRadius, so
     * cornerRadius applies only when no corner radius is positive. Each branch paints the shadow
     * before the content so the content covers it, and a null canvas draws nothing.
     */
    @Override
    public final void drawShape(Canvas c) {
        if (this.circle) {
            if (shadowSize > 0 && c != null) {
                c.drawOval(shadowRect, shadowPaint);
            }
            if (c != null) {
                // The radius is half the shorter side, so a 200x100 rect gives a circle of radius
                // 50 centred in it.
                c.drawCircle(drawableRect.centerX(), drawableRect.centerY(), Math.min(drawableRect.height() / 2.0f, drawableRect.width() / 2.0f), bitmapPaint);
            }
            return;
        } else if (this.topLeftRadius > 0
                || this.topRightRadius > 0
                || this.bottomLeftRadius > 0
                || this.bottomRightRadius > 0) {
            if (shadowSize > 0) {
                path.reset();
                // The radii array holds x/y pairs clockwise from top-left, which is why
                // bottom-right comes before bottom-left.
                path.addRoundRect(
                        shadowRect,
                        new float[]{
                                topLeftRadius, topLeftRadius,
                                topRightRadius, topRightRadius,
                                bottomRightRadius, bottomRightRadius,
                                bottomLeftRadius, bottomLeftRadius
                        },
                        Path.Direction.CW);
                if (c != null) {
                    c.drawPath(path, shadowPaint);
                }
            }
            Path p = new Path();
            p.addRoundRect(
                    drawableRect,
                    new float[]{
                            topLeftRadius, topLeftRadius,
                            topRightRadius, topRightRadius,
                            bottomRightRadius, bottomRightRadius,
                            bottomLeftRadius, bottomLeftRadius
                    },
                    Path.Direction.CW);

            if (c != null) {
                c.drawPath(p, bitmapPaint);
            }
        } else {
            if (shadowSize > 0 && c != null) {
                c.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);
            }
            if (c != null) {
                c.drawRoundRect(drawableRect, cornerRadius, cornerRadius, bitmapPaint);
            }
        }
    }

    @Override
    public final void updateBounds() {
        final RectF viewBounds = getViewBounds();

        // Example: a 100x100 view with shadowSize 10, shadowOffsetX 5 and shadowOffsetY 0 gives
        // drawableRect (10,10,90,90); a positive offset moves only the left edge inward, so
        // shadowRect becomes (15,10,90,90), while a negative offset would pull the right edge in
        // instead.
        float changeX = viewBounds.left + shadowSize;
        float changeY = viewBounds.top + shadowSize;
        float deX = viewBounds.right - shadowSize;
        float deY = viewBounds.bottom - shadowSize;

        drawableRect.set(changeX, changeY, deX, deY);

        if (shadowOffsetX > 0) {
            changeX += shadowOffsetX;
        } else {
            deX += shadowOffsetX;
        }
        if (shadowOffsetY > 0) {
            changeY += shadowOffsetY;
        } else {
            deY += shadowOffsetY;
        }

        shadowRect.set(changeX, changeY, deX, deY);

        // Shader scaling reads drawableRect, so the shader must be rebuilt after drawableRect is
        // set.
        updateShader();

        if (shadowSize > 0) {
            shadowPaint.setColor(Color.TRANSPARENT);
            shadowPaint.setStyle(Paint.Style.STROKE);
            // Integer division: a shadowSize of 10 gives a stroke width of 2.
            shadowPaint.setStrokeWidth(shadowSize / 4);

            // A fully opaque shadow colour is made slightly translucent
            int colorValue = shadowColor;
            if (ColorUtils.setAlphaComponent(colorValue, 255) == colorValue) {
                shadowColor = ColorUtils.setAlphaComponent(shadowColor, 254);
            }
            shadowPaint.setColor(shadowColor);
            // The blur radius follows the shadow size, so a shadowSize of 12 blurs by 10 pixels.
            shadowPaint.setMaskFilter(new BlurMaskFilter(shadowSize / 1.2f, BlurMaskFilter.Blur.NORMAL));
        } else {
            shadowPaint.clearShadowLayer();
        }
    }

    @Override
    public final void onDrawableChanged(Drawable drawable) {
        // Unlike setDrawable, this rebuilds the shader and requests a redraw, so the change shows
        // at once.
        this.drawable = drawable;
        this.bitmap = BaseShapeDelegate.drawableToBitmap(drawable);
        updateShader();
        view.invalidate();
    }

    /**
     * Returns early when either the drawable or the bitmap is null, leaving the paint with its
     * previous shader.
     */
    public final void updateShader() {
        if (this.drawable == null || this.bitmap == null) {
            return;
        }

        this.bitmapWidth = this.bitmap.getWidth();
        this.bitmapHeight = this.bitmap.getHeight();
        this.shader = new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // 2-pixel bitmaps come from plain colours and need no scaling
        if ((this.bitmap.getWidth()) != 2) {
            this.shaderMatrix.set(null);

            float scale;
            float dx;
            float dy;

            // Centre-crop: aspect ratios are compared by cross-multiplying, and the scale makes
            // the image cover the rect. Example: a 100x50 bitmap in a 200x200 rect gives 20000 >
            // 10000, so scale is 4, the image becomes 400x200 and dx is -100, cropping 100 pixels
            // on each side.
            if (bitmapWidth * drawableRect.height() > bitmapHeight * drawableRect.width()) {
                scale = drawableRect.height() / bitmapHeight;
                dx = (drawableRect.width() - bitmapWidth * scale) * 0.5f;
                dy = 0;
            } else {
                scale = drawableRect.width() / bitmapWidth;
                dx = 0;
                dy = (drawableRect.height() - bitmapHeight * scale) * 0.5f;
            }

            this.shaderMatrix.setScale(scale, scale);
            // Offsets are rounded to whole pixels; without shadowEnabled the scaled image isn't
            // moved to the content rect and stays anchored at the view's origin.
            if (shadowEnabled) {
                this.shaderMatrix.postTranslate((int) (dx + 0.5f) + drawableRect.left, (int) (dy + 0.5f) + drawableRect.top);
            }

            Shader shader = this.shader;
            if (shader != null) {
                shader.setLocalMatrix(this.shaderMatrix);
            }
        }

        // For a 2-pixel bitmap the shader keeps no local matrix, and its clamped edges spread the
        // single colour over the whole shape.
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setShader(this.shader);
    }

    @TargetApi(21)
    @Override
    public final void attachOutline() {
        // The provider reads this delegate's fields each time the outline is computed.
        ShapeOutlineProvider outlineProvider = new ShapeOutlineProvider(this);
        view.setOutlineProvider(outlineProvider);
    }
}
