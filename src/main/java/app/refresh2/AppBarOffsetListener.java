/*
 * Turns an AppBarLayout's vertical offset into expanded and collapsed flags and passes them to the
 * refresh content wrapper on every offset change.
 */
package app.refresh2;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.listener.CoordinatorLayoutListener;
import com.scwang.smart.refresh.layout.wrapper.RefreshContentWrapper;

/**
 * APPBarLayout Offset 监听器
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final CoordinatorLayoutListener state;

    public AppBarOffsetListener(RefreshContentWrapper state) {
        this.state = state;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        boolean isExpanded = verticalOffset >= 0;
        // With a scroll range of 200, an offset of 0 reports expanded, -200 reports collapsed, and
        // -100 reports neither.
        boolean isCollapsed = appBarLayout.getTotalScrollRange() + verticalOffset <= 0;

        state.onCoordinatorUpdate(isExpanded, isCollapsed);
    }
}
