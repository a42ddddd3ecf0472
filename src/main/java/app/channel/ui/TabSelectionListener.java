/*
 * Forwards tab selection changes to HomeFragment.setTabStyle, with true for the newly selected tab
 * and false for the one that lost selection; reselection does nothing.
 */
package app.channel.ui;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final HomeFragment owner;

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        this.owner.setTabStyle(tab, true);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        this.owner.setTabStyle(tab, false);
    }

    public TabSelectionListener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }
}
