/*
 * Converts dp sizes to pixels through the app context, and builds LinearLayout params from them.
 */
package ui.spans;

import android.widget.LinearLayout;

import app.base3.AppContext;

import com.yy.comm.utils.AppUtils;

public final class DimenUtils {
    // negative values (MATCH_PARENT, WRAP_CONTENT) are passed through unchanged
    public static int toPixels(float dp) {
        return (int) (dp < 0.0f ? dp : AppUtils.dpToPxWithContext(AppContext.appContext, dp));
    }

    public static LinearLayout.LayoutParams createLayoutParams(int width, int height) {
        // The int sizes are widened to float, so -1 or -2 pass through as they are, while e.g. 48
        // is converted from dp.
        return new LinearLayout.LayoutParams(toPixels(width), toPixels(height));
    }
}
