/*
 * Passes TabLayout selection changes to the top-up activity so that it can restyle the tab
 * involved.
 */
package mall;

import com.belratro.xcommunity.ui.mine.topup.TopupAcivity;
import com.google.android.material.tabs.TabLayout;

/**
 * Styles the top-up screen's tabs as they are selected and left.
 */
public final class TopupTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final TopupAcivity activity;

    public TopupTabSelectedListener(TopupAcivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // true styles the newly selected tab; onTabUnselected passes false for the tab being left.
        this.activity.updateTabStyle(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        this.activity.updateTabStyle(tab, false);
    }

    /**
     * Reselecting does nothing, so a repeated tap leaves the tab's style as it was.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
