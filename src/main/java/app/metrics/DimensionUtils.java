package app.metrics;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * TypedValue.applyDimension with the system display metrics, for whole-number sizes (the home
 * pager's height).
 */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static float applyDimension(int unit, int value) {
        return TypedValue.applyDimension(unit, value, Resources.getSystem().getDisplayMetrics());
    }
}
