/*
 * Reads a view's shape, fill and shadow settings from styled attributes into public fields that
 * subclasses draw from, and holds the fill both as a Drawable and as a Bitmap. The constructor
 * takes a styleable array plus at least thirteen attribute ids in a fixed order: circle flag,
 * uniform radius, four corner radii, fill colour, fill drawable, shadow flag, shadow size, shadow
 * colour, then X and Y offsets. setDrawable and the subclasses' onDrawableChanged both convert
 * through drawableToBitmap, so the two fill fields stay in step.
 */
package widget.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public abstract class BaseShapeDelegate implements ShapeDelegate {
    public final View view;
    public boolean circle;
    public float cornerRadius;
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;

    public Drawable drawable;
    public Bitmap bitmap;
    public int shadowSize = 0;
    public int shadowColor = Color.TRANSPARENT;
    public int shadowOffsetX = 0;
    public int shadowOffsetY = 0;
    public boolean shadowEnabled = true;

    public BaseShapeDelegate(View view, Context context, AttributeSet attrs, int[] styleable, int[] attrIds) {
        this.view = view;

        TypedArray a = context.obtainStyledAttributes(attrs, styleable);

        circle = a.getBoolean(attrIds[0], false);
        cornerRadius = a.getDimensionPixelOffset(attrIds[1], 0);
        topLeftRadius = a.getDimensionPixelOffset(attrIds[2], 0);
        topRightRadius = a.getDimensionPixelOffset(attrIds[3], 0);
        bottomLeftRadius = a.getDimensionPixelOffset(attrIds[4], 0);
        bottomRightRadius = a.getDimensionPixelOffset(attrIds[5], 0);

        // The colour fill is built first so a view without a drawable attribute still has a
        // bitmap; when the drawable attribute is present it replaces both fields.
        int defFillColor = a.getColor(attrIds[6], Color.TRANSPARENT);
        drawable = new ColorDrawable(defFillColor);
        bitmap = drawableToBitmap(drawable);

        if (a.hasValue(attrIds[7])) {
            drawable = a.getDrawable(attrIds[7]);
            bitmap = drawableToBitmap(drawable);
        }

        shadowEnabled = a.getBoolean(attrIds[8], true);
        shadowSize = a.getDimensionPixelSize(attrIds[9], 0);
        // Since TRANSPARENT is 0, the default works out to 0x10000000, which is black at alpha
        // 0x10.
        shadowColor = a.getColor(attrIds[10], Color.TRANSPARENT + 0x10000000);
        shadowOffsetX = a.getDimensionPixelSize(attrIds[11], 0);
        shadowOffsetY = a.getDimensionPixelSize(attrIds[12], 0);

        // Recycled only after every value has been read, because the TypedArray can't be used
        // afterwards.
        a.recycle();
    }

    /**
     * A BitmapDrawable's own bitmap is returned as is; any other drawable is rendered into a new
     * ARGB_8888 bitmap at its intrinsic size. A drawable with no intrinsic size reports -1,
     * createBitmap then throws, and the catch makes the method return null.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            final Bitmap bitmap;
            if (drawable instanceof ColorDrawable) {
                // A plain colour has no intrinsic size, so a tiny bitmap is enough
                bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            }

            final Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Stores the drawable and its bitmap only; unlike onDrawableChanged it neither rebuilds the
     * shader nor invalidates, so the new image shows once updateShader runs, for example through
     * updateBounds.
     */
    @Override
    public final void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        this.bitmap = drawableToBitmap(drawable);
    }

    /**
     * Built fresh from the view's current size on each call, so it is empty before layout and
     * callers may change it freely.
     */
    public final RectF getViewBounds() {
        return new RectF(0, 0, this.view.getWidth(), this.view.getHeight());
    }
}
