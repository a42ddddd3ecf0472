/*
 * Supplies ViewPager2 with the top-up screen's pages: the page count follows the tab-title list,
 * and each position gets a newly built fragment whenever the adapter asks.
 */
package mall;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.belratro.xcommunity.ui.mine.topup.GoldTopupFragment;

import java.util.ArrayList;

import topup.TopupFragment;

/**
 * Pages of the top-up screen, one per tab title: 0 the gold mall, 1 the stone mall.
 */
public final class TopupPagerAdapter extends FragmentStateAdapter {
    public final ArrayList<String> tabs;

    public TopupPagerAdapter(ArrayList<String> tabs, FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.tabs = tabs;
    }

    @Override
    public Fragment createFragment(int position) {
        // Position 0 gets GoldTopupFragment; every other position, however many tabs there are,
        // gets TopupFragment.
        return position == 0 ? new GoldTopupFragment() : new TopupFragment();
    }

    @Override
    public int getItemCount() {
        // The list is kept by reference, so the count is read from the caller's list at each call.
        return this.tabs.size();
    }
}
