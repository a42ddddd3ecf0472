package app.channel.ui;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionListener implements TabLayout.d_2 {
    public final HomeFragment owner;

    @Override
    public final void a() {
    }

    @Override
    public final void b(TabLayout.g_2 tab) {
        int default_tab_index = HomeFragment.DEFAULT_TAB_INDEX;
        // The selected tab gets the active style.
        this.owner.setTabStyle(tab, true);
    }

    @Override
    public final void c(TabLayout.g_2 tab) {
        int default_tab_index = HomeFragment.DEFAULT_TAB_INDEX;
        // The unselected tab goes back to the normal style.
        this.owner.setTabStyle(tab, false);
    }

    public TabSelectionListener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }
}
