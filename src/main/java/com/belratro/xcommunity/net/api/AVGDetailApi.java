/*
 * Asks feed/v1/avgDetail for the details of one feed, identified by feed_id, alongside the common
 * BaseApi parameters.
 */
package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;

public final class AVGDetailApi extends BaseApi {

    @HttpRename("feed_id")
    private int mFeedId = -1;

    public final void setFeedId(int feedId) {
        this.mFeedId = feedId;
    }

    @Override // com.hjq.http.config.IRequestApi
    public final String getApi() {
        return "feed/v1/avgDetail";
    }
}
