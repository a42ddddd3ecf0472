/*
 * Forwards tab selection changes to the sub-channel fragment, which recolors the tab text: true
 * for the newly selected tab, false for the tab left, and nothing on reselect.
 */
package app.channel.ui;

import com.google.android.material.tabs.TabLayout;

public final class SubChannelTabListener implements TabLayout.OnTabSelectedListener {

    public final SubChannelFragment fragment;

    public SubChannelTabListener(SubChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        this.fragment.updateTabTextColor(tab, true);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        this.fragment.updateTabTextColor(tab, false);
    }
}
