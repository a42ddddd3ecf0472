/*
 * Moves a tab indicator between two tabs with its two edges on different curves, so it stretches
 * mid-move and shrinks back. The leading edge follows sin and the trailing edge follows 1 - cos of
 * fraction times π/2.
 */
package tabs;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.tabs.TabIndicatorInterpolator;

public final class TabIndicatorCurvedInterpolator extends TabIndicatorInterpolator {
    @Override
    public final void updateIndicatorForOffset(TabLayout tabLayout, View startTab, View endTab, float fraction, Drawable drawable) {
        float leftFraction;
        float rightFraction;
        RectF startIndicator = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, startTab);
        RectF endIndicator = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, endTab);
        // When moving right, the right edge leads. E.g. going from tab 0..100 to tab 200..300 at
        // fraction 0.5 gives a left edge of about 59 and a right edge of about 241.
        if (startIndicator.left < endIndicator.left) {
            leftFraction = (float) (1.0d - Math.cos(((double) fraction) * 3.141592653589793d * 0.5d));
            rightFraction = (float) Math.sin(((double) fraction) * 3.141592653589793d * 0.5d);
        } else {
            leftFraction = (float) Math.sin(((double) fraction) * 3.141592653589793d * 0.5d);
            rightFraction = (float) (1.0d - Math.cos(((double) fraction) * 3.141592653589793d * 0.5d));
        }
        Rect bounds = drawable.getBounds();
        // Only left and right change; top and bottom keep the drawable's current bounds.
        drawable.setBounds(AnimationUtils.lerp((int) startIndicator.left, (int) endIndicator.left, leftFraction), bounds.top, AnimationUtils.lerp((int) startIndicator.right, (int) endIndicator.right, rightFraction), bounds.bottom);
    }
}
