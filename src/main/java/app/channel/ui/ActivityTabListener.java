/*
 * Forwards tab selection changes from a TabLayout to the detail activity, which restyles the tab:
 * a newly selected tab gets updateTabStyle(tab, true), the tab left gets false, and reselecting a
 * tab does nothing.
 */
package app.channel.ui;

import com.google.android.material.tabs.TabLayout;
import com.belratro.xcommunity.ui.home.InteractiveFictionDetailActivity;

public final class ActivityTabListener implements TabLayout.OnTabSelectedListener {

    public final InteractiveFictionDetailActivity activity;

    public ActivityTabListener(InteractiveFictionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        this.activity.updateTabStyle(tab, true);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        this.activity.updateTabStyle(tab, false);
    }
}
