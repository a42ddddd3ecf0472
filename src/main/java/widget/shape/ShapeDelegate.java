/*
 * Operations a view forwards to its shape helper: outline setup, clipping, drawing, resizing and
 * drawable changes.
 */
package widget.shape;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public interface ShapeDelegate {
    void attachOutline();

    void clipToShape(Canvas c);

    void drawShape(Canvas c);

    void updateBounds();

    void onDrawableChanged(Drawable drawable);

    void setDrawable(Drawable drawable);
}
