/*
 * Pages the sub-channels of one channel inside a SubChannelFragment, one content list per
 * sub-channel. Every page is built from the parent fragment's channel bean plus that sub-channel's
 * id. Page identity is the sub-channel id, so saved fragment state stays with its sub-channel when
 * the list changes.
 */
package com.belratro.xcommunity.ui.home;

import app.channel.ui.SubChannelFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;


import com.belratro.xcommunity.net.bean.ChannelBean;

import java.util.List;

public final class SubChannelPagerAdapter extends FragmentStateAdapter {
    public final SubChannelFragment fragment;
    public final List<ChannelBean.SubChannelBean> subChannels;

    public SubChannelPagerAdapter(SubChannelFragment fragment, List<ChannelBean.SubChannelBean> list) {
        super(fragment);
        this.fragment = fragment;
        this.subChannels = list;
    }

    @Override
    public final Fragment createFragment(int i) {
        // Each page is built from the parent's lazily loaded channel bean and the sub-channel id
        // at this position.
        return ContentListFragment.Companion.newInstance((ChannelBean) this.fragment.channelLazy.getValue(), this.subChannels.get(i).getSub_channel_id());
    }

    @Override
    public final int getItemCount() {
        return this.subChannels.size();
    }

    @Override
    public final long getItemId(int i) {
        // containsItem below must accept exactly these ids for FragmentStateAdapter to restore or
        // discard page state correctly.
        return (long) this.subChannels.get(i).getSub_channel_id();
    }

    @Override
    public final boolean containsItem(long itemId) {
        // Linear scan, so with n sub-channels each call costs up to n comparisons.
        for (ChannelBean.SubChannelBean subChannel : this.subChannels) {
            if ((long) subChannel.getSub_channel_id() == itemId) {
                return true;
            }
        }
        return false;
    }
}
