package app.util;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Static helpers that R8 merged into one class: dimension conversion with the system display
 * metrics, the network-type label, and the string joins the compiler outlined.
 */
public final class DimenUtil {
    private DimenUtil() {
    }

    /** value in the given TypedValue unit (1 = dip, 2 = sp, ...) as pixels. */
    public static float applyDimension(int unit, float value) {
        return TypedValue.applyDimension(unit, value, Resources.getSystem().getDisplayMetrics());
    }

    /** Label of a network type: 1 wifi, 2 mobile, anything else other. */
    public static String networkTypeName(int type) {
        switch (type) {
            case 1:
                return "wifi";
            case 2:
                return "mobile";
            default:
                return "other";
        }
    }

    /** prefix followed by the value (an exception message, for instance). */
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    /** prefix followed by the value. */
    public static String buildMessage(String prefix, Object value) {
        return prefix + value;
    }

    /** prefix followed by the number: a resource name built from an index. */
    public static String buildIdName(String prefix, int index) {
        return prefix + index;
    }

    /** Appends both parts to the builder and returns its whole text. */
    public static String appendLabel(StringBuilder builder, String label, String suffix) {
        return builder.append(label).append(suffix).toString();
    }
}
