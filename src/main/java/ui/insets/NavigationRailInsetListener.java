/*
 * Applies system bar insets as padding to a navigation rail on each insets pass. Each of the top,
 * bottom and start sides gets its inset added only when the rail's matching flag allows it. The
 * view's relative padding is then set, and the insets are returned unchanged.
 */
package ui.insets;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.navigationrail.NavigationRailView;

public final class NavigationRailInsetListener implements ViewUtils.OnApplyWindowInsetsListener {
    public final NavigationRailView railView;

    @Override // ViewUtils.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, ViewUtils.RelativePadding relativePadding) {
        NavigationRailView navigationRailView = this.railView;
        // 7 selects the system bar insets
        Insets systemBarInsets = windowInsetsCompat.getInsets(7);
        int startInset = 0;
        if (NavigationRailView.shouldApplyWindowInsetPadding(navigationRailView, navigationRailView.paddingTopSystemWindowInsets)) {
            relativePadding.top += systemBarInsets.top;
        }
        if (NavigationRailView.shouldApplyWindowInsetPadding(navigationRailView, navigationRailView.paddingBottomSystemWindowInsets)) {
            relativePadding.bottom += systemBarInsets.bottom;
        }
        if (NavigationRailView.shouldApplyWindowInsetPadding(navigationRailView, navigationRailView.paddingStartSystemWindowInsets)) {
            // In right-to-left layouts the start edge is on the right, so the right inset is used.
            // For example, RTL with a right inset of 24 and a start padding of 8 gives a start
            // padding of 32.
            if (ViewUtils.isLayoutRtl(view)) {
                startInset = systemBarInsets.right;
            } else {
                startInset = systemBarInsets.left;
            }
            relativePadding.start += startInset;
        }
        int start = relativePadding.start;
        int top = relativePadding.top;
        // The end side never gets an inset, so end padding stays at whatever relativePadding
        // already held.
        int end = relativePadding.end;
        int bottom = relativePadding.bottom;
        view.setPaddingRelative(start, top, end, bottom);
        return windowInsetsCompat;
    }

    public NavigationRailInsetListener(NavigationRailView navigationRailView) {
        this.railView = navigationRailView;
    }
}
