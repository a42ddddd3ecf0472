/*
 * Feeds a ViewPager2 with one ChannelBannerFragment per feed type. Each fragment is built from
 * that entry's type and sub-type, plus a fixed third argument of 2. The page count is the list
 * size, and the list is kept by reference, so changing it means notifying the adapter.
 */
package app.feed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.belratro.xcommunity.net.bean.FeedsItemBean;

import java.util.List;

public final class FeedPagerAdapter extends FragmentStateAdapter {

    public final List<FeedsItemBean.FeedType> feedTypes;


    public FeedPagerAdapter(List<FeedsItemBean.FeedType> feedTypes, FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);

        this.feedTypes = feedTypes;
    }

    @Override
    public Fragment createFragment(int position) {
        // The position indexes feedTypes directly, so it must be below getItemCount. A fresh
        // fragment is made each time the pager asks.
        return ChannelBannerFragment.Companion.newInstance(feedTypes.get(position)
                .getFeed_type(), feedTypes
                .get(position)
                .getFeed_sub_type(), 2);
    }

    @Override
    public int getItemCount() {
        return feedTypes.size();
    }
}
