/*
 * Fetches feed/v1/banners for one channel; only channel_id has a setter and stays -1 until
 * setChannelId runs, so sub_channel_id is sent as its default 0.
 */
package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;

public final class ChannelBannerApi extends BaseApi {

    @HttpRename("channel_id")
    private int mChannelId = -1;

    @HttpRename("sub_channel_id")
    private int mSubChannelId;


    public final void setChannelId(int channelId) {
        this.mChannelId = channelId;
    }

    @Override
    public final String getApi() {
        return "feed/v1/banners";
    }
}
