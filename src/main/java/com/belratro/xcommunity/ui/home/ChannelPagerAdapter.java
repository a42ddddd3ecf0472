/*
 * Supplies one page per top-level channel to a ViewPager2, and for each channel chooses between a
 * flat content list and a nested sub-channel pager. createFragment looks at the channel's
 * sub-channel list. If there are none, it returns a content list with sub-channel id 0. If there
 * is one, it returns a content list for that sub-channel. If there are two or more, it returns a
 * SubChannelFragment that gets the whole channel bean as a parcelable argument. getItemId and
 * containsItem both work from channel_id, so a page's saved state follows its channel rather than
 * its position.
 */
package com.belratro.xcommunity.ui.home;

import app.channel.ui.HomeFragment;
import app.channel.ui.SubChannelFragment;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;


import com.belratro.xcommunity.net.bean.ChannelBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelPagerAdapter extends FragmentStateAdapter {
    /**
     * Held by reference as passed to the constructor, so changes to the caller's list are seen
     * here only after a matching adapter notification.
     */
    public final List<ChannelBean> channels;

    public ChannelPagerAdapter(HomeFragment homeFragment, ArrayList<ChannelBean> arrayList) {
        super(homeFragment);
        this.channels = arrayList;
    }

    @Override
    public final Fragment createFragment(int i) {
        List<ChannelBean> channels = this.channels;
        List<ChannelBean.SubChannelBean> subChannels = channels.get(i).getSub_channels();
        Fragment fragment;
        // A null list and an empty list both end up here, giving a content list for the whole
        // channel with sub-channel id 0.
        if (subChannels == null || subChannels.isEmpty()) {
            fragment = ContentListFragment.Companion.newInstance(channels.get(i), 0);
        } else {
            List<ChannelBean.SubChannelBean> channelSubChannels = channels.get(i).getSub_channels();
            Intrinsics.checkNotNull(channelSubChannels);
            if (channelSubChannels.size() == 1) {
                // A single sub channel is shown directly without the sub channel pager
                ChannelBean bean = channels.get(i);
                List<ChannelBean.SubChannelBean> singleSubChannel = channels.get(i).getSub_channels();
                Intrinsics.checkNotNull(singleSubChannel);
                fragment = ContentListFragment.Companion.newInstance(bean, singleSubChannel.get(0).getSub_channel_id());
            } else {
                // With two or more sub-channels, the nested fragment gets the whole bean and no
                // sub-channel id; its own pager then makes one page per sub-channel.
                ChannelBean bean = channels.get(i);
                Intrinsics.checkNotNullParameter(bean, "channelBean");
                fragment = new SubChannelFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("exra.fragment.channel_bean", bean);
                fragment.setArguments(bundle);
            }
        }
        return fragment;
    }

    @Override
    public final int getItemCount() {
        return this.channels.size();
    }

    @Override
    public final long getItemId(int i) {
        // containsItem must accept exactly the ids produced here, so that FragmentStateAdapter
        // keeps or drops saved fragments correctly when the channel list changes.
        return (long) this.channels.get(i).getChannel_id();
    }

    @Override
    public final boolean containsItem(long itemId) {
        // Linear scan, so with n channels each call costs up to n comparisons.
        for (ChannelBean channel : this.channels) {
            if ((long) channel.getChannel_id() == itemId) {
                return true;
            }
        }
        return false;
    }
}
