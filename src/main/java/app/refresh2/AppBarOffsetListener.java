package app.refresh2;

import com.google.android.material.appbar.AppBarLayout;

/**
 * APPBarLayout Offset 监听器
 */
public final class AppBarOffsetListener implements AppBarLayout.g_2 {

    public final g8.a_2 state;

    public AppBarOffsetListener(j8.a_2 state) {
        this.state = state;
    }

    @Override
    public final void a(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is 0 when fully expanded and reaches minus the total scroll range when fully
        // collapsed, so both flags can be checked from one value.
        boolean isExpanded = verticalOffset >= 0;
        boolean isCollapsed = appBarLayout.getTotalScrollRange() + verticalOffset <= 0;
         
        ((j8.a_2) state).g = isExpanded;
        ((j8.a_2) state).h = isCollapsed;
    }
}
