/*
 * Switches a tab indicator by fading rather than sliding. Before the halfway point it sits on the
 * start tab and fades out; from there on it sits on the end tab and fades in.
 */
package tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.tabs.TabIndicatorInterpolator;

public final class TabIndicatorFadeInterpolator extends TabIndicatorInterpolator {
    @Override
    public final void updateIndicatorForOffset(TabLayout tabLayout, View startTab, View endTab, float fraction, Drawable drawable) {
        View tab;
        float alpha;
        if (((double) fraction) < 0.5d) {
            tab = startTab;
        } else {
            tab = endTab;
        }
        RectF indicator = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, tab);
        if (((double) fraction) < 0.5d) {
            // E.g. fraction 0.25 maps to alpha 0.5 (127 of 255), and 0.75 also gives 0.5. At
            // exactly 0.5 the end tab is used with alpha 0.
            alpha = AnimationUtils.lerp(1.0f, 0.0f, 0.0f, 0.5f, fraction);
        } else {
            alpha = AnimationUtils.lerp(0.0f, 1.0f, 0.5f, 1.0f, fraction);
        }
        drawable.setBounds((int) indicator.left, drawable.getBounds().top, (int) indicator.right, drawable.getBounds().bottom);
        drawable.setAlpha((int) (alpha * 255.0f));
    }
}
