package tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.a_2;

public final class TabIndicatorFadeInterpolator extends a_2 {
    @Override
    public final void b(TabLayout tabLayout, View startTab, View endTab, float fraction, Drawable drawable) {
        View tab;
        float alpha;
        // Below 0.5 the indicator sits on the start tab. From 0.5 on it sits on the end tab, so it
        // jumps while faded.
        if (((double) fraction) < 0.5d) {
            tab = startTab;
        } else {
            tab = endTab;
        }
        RectF indicator = a_2.a(tabLayout, tab);
        if (((double) fraction) < 0.5d) {
            alpha = n4.b_2.a(1.0f, 0.0f, 0.0f, 0.5f, fraction);
        } else {
            alpha = n4.b_2.a(0.0f, 1.0f, 0.5f, 1.0f, fraction);
        }
        drawable.setBounds((int) indicator.left, drawable.getBounds().top, (int) indicator.right, drawable.getBounds().bottom);
        // Scales alpha to 0..255 with truncation, e.g. 0.5 gives 127.
        drawable.setAlpha((int) (alpha * 255.0f));
    }
}
