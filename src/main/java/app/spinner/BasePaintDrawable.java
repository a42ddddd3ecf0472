/*
 * Base drawable holding one shared anti-aliased fill Paint. Alpha, colour filter and colour
 * setters all write straight to that paint, and subclasses draw with it.
 */
package app.spinner;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public abstract class BasePaintDrawable extends Drawable {
    public final Paint paint = new Paint();

    public BasePaintDrawable() {
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // The default colour is an opaque grey.
        paint.setColor(0xffaaaaaa);
    }

    public final void setColor(final int color) {
        // The colour includes its own alpha, so this replaces any value set earlier through
        // setAlpha.
        paint.setColor(color);
    }

    // Drawable

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        // It always reports translucent, whatever the paint's alpha happens to be.
        return PixelFormat.TRANSLUCENT;
    }
}
