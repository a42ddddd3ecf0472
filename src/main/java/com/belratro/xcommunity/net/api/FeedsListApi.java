/*
 * Pages the feeds of a channel and sub-channel from feed/v1/feeds, PAGE_SIZE (20) per page.
 */
package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;

public final class FeedsListApi extends BaseApi {

    public static final Companion Companion = new Companion();

    public static final int PAGE_SIZE = 20;

    @HttpRename("channel_id")
    private int mChannelId = -1;

    @HttpRename("page_size")
    private int mPageSize = PAGE_SIZE;

    @HttpRename("page_index")
    private int mPageIndex = 1;

    @HttpRename("sub_channel_id")
    private int mSubChannelId;

    /**
     * Sets all three query values in one call; without it, channel_id is -1, sub_channel_id is 0
     * and page_index is 1. The argument order differs from the field order: the sub-channel comes
     * second.
     */
    public final void setFeedsQuery(int channelId, int subChannelId, int pageIndex) {
        this.mChannelId = channelId;
        this.mPageIndex = pageIndex;
        this.mSubChannelId = subChannelId;
    }

    @Override
    public final String getApi() {
        return "feed/v1/feeds";
    }

    public static final class Companion {
    }
}
