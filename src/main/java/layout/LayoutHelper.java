package layout;

import android.widget.FrameLayout;

import com.yy.comm.utils.AppUtils;

/**
 * Layout params built in code with margins in dp.
 */
public final class LayoutHelper {

    private LayoutHelper() {
    }

    /** width/height: px or MATCH_PARENT/WRAP_CONTENT; margins in dp. */
    public static FrameLayout.LayoutParams createFrame(int width, int height, int gravity, int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, gravity);
        params.setMargins(AppUtils.dpToPx(left), AppUtils.dpToPx(top), AppUtils.dpToPx(right), AppUtils.dpToPx(bottom));
        return params;
    }
}
