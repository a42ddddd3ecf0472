/*
 * Static Path, RectF and two Paint slots shared by drawing code. The Paints start as null.
 */
package app.drawing;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public final class DrawBuffers {
    public static final Path path = new Path();
    public static Paint paint = null;
    public static Paint fillPaint = null;
    public static final RectF rect = new RectF();
}
