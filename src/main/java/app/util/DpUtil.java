package app.util;

/**
 * dp to pixels for the list cards' corner radii and margins (the conversion of
 * com.yy.comm.utils.AppUtils.dpToPx).
 */
public final class DpUtil {
    private DpUtil() {
    }

    public static int dpToPx(float dp) {
        return com.yy.comm.utils.AppUtils.dpToPx(dp);
    }

    public static int toPx(float dp) {
        return com.yy.comm.utils.AppUtils.dpToPx(dp);
    }
}
