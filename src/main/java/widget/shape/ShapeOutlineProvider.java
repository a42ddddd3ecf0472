/*
 * Supplies a view's outline from a ClipShapeDelegate's shape settings, so that outline clipping
 * and elevation shadows follow the same circle or rounded corners. Each call reads the delegate's
 * current fields against the full view bounds, not the inset content rect.
 */
package widget.shape;

import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
    public final ClipShapeDelegate shapeDelegate;

    public ShapeOutlineProvider(ClipShapeDelegate shapeDelegate) {
        this.shapeDelegate = shapeDelegate;
    }

    /**
     * Uses the same branch order as drawShape: circle first, then any positive corner radius, then
     * the uniform cornerRadius.
     */
    @Override
    public final void getOutline(View view, Outline outline) {
        if (shapeDelegate.circle) {
            final Rect bounds = new Rect();
            shapeDelegate.getViewBounds().roundOut(bounds);
            // roundOut expands the float bounds to whole pixels, and the radius is half the width,
            // so a square view gets a circle.
            outline.setRoundRect(bounds, bounds.width() / 2f);
        } else if (shapeDelegate.topLeftRadius > 0
                || shapeDelegate.topRightRadius > 0
                || shapeDelegate.bottomLeftRadius > 0
                || shapeDelegate.bottomRightRadius > 0) {
            Path roundedRect = new Path();
            roundedRect.addRoundRect(shapeDelegate.getViewBounds(), new float[]{
                    shapeDelegate.topLeftRadius, shapeDelegate.topLeftRadius,
                    shapeDelegate.topRightRadius, shapeDelegate.topRightRadius,
                    shapeDelegate.bottomRightRadius, shapeDelegate.bottomRightRadius,
                    shapeDelegate.bottomLeftRadius, shapeDelegate.bottomLeftRadius},
                    Path.Direction.CCW);
            // Per-corner radii can't be given to setRoundRect, so the outline takes the path form
            // instead.
            outline.setConvexPath(roundedRect);
        } else {
            outline.setRoundRect(0, 0, shapeDelegate.view.getWidth(), shapeDelegate.view.getHeight(), shapeDelegate.cornerRadius);
        }
    }
}
