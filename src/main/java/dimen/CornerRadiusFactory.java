package dimen;

/**
 * Corner radius in pixels for Glide's RoundedCorners, from a radius in dp (the conversion of
 * com.yy.comm.utils.AppUtils.dpToPx).
 */
public final class CornerRadiusFactory {
    private CornerRadiusFactory() {
    }

    public static int create(float dp) {
        return com.yy.comm.utils.AppUtils.dpToPx(dp);
    }

    public static int dpToPx(float dp) {
        return com.yy.comm.utils.AppUtils.dpToPx(dp);
    }
}
