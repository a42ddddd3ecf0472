/*
 * Draws the icon's path with the inherited paint, scaled to the drawable's bounds. The path is
 * rebuilt only when the bounds width or height changes, and cachedW and cachedH record the size it
 * was built for. With 0×0 bounds on a first draw nothing is built, and an empty path is drawn.
 */
package app.ui.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import app.spinner.BasePaintDrawable;

public final class HomeIcon extends BasePaintDrawable {
    public int cachedW = 0;
    public int cachedH = 0;
    public final Path path = new Path();

    @Override
    public final void draw(Canvas canvas) {
        final Rect bounds = this.getBounds();
        final int w = bounds.width();
        final int h = bounds.height();
        if (this.cachedW != w || this.cachedH != h) {
            // downward arrow: 45° head in the lower half, shaft of width `ladder` up to the top
            final float ladder = w * 30 / 225;
            final Path path = this.path;
            path.reset();
            final float sin45 = (float) Math.sin(Math.toRadians(45));
            final float barWidth = ladder * sin45;
            final float middleW = w / 2f;
            final float middleH = h / 2f;
            float x = middleW;
            float y = h;
            path.moveTo(x, y);
            x = 0f;
            path.lineTo(x, middleH);
            x = barWidth;
            y = middleH - x;
            path.lineTo(x, y);

            final float ladderWidth = ladder / 2;
            final float rect_left = middleW - ladderWidth;
            // For a 225 square: ladder is 30 and 30 / sin45 ≈ 42.4, so rect_top ≈ 225 − 42.4 − 15
            // ≈ 167.6. That is where the shaft meets the head's 45° inner edges, which start at
            // (21.2, 91.3).
            final float rect_top = h - ladder / sin45 - ladderWidth;
            x = rect_left;
            path.lineTo(x,rect_top);
            x = rect_left;
            y = 0f;
            path.lineTo(x, y);
            final float rect_right = middleW + ladderWidth;
            x = rect_right;
            path.lineTo(x, y);
            x = rect_right;
            y = rect_top;
            path.lineTo(x, y);
            x = w - barWidth;
            y = middleH - barWidth;
            path.lineTo(x, y);
            x = w;
            y = middleH;
            path.lineTo(x, y);
            // close returns to the bottom-center tip.
            path.close();

            this.cachedW = w;
            this.cachedH = h;
        }
        canvas.drawPath(this.path, this.paint);
    }
}
