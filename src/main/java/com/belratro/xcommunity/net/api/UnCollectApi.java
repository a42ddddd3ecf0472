/*
 * Unfavorite request for one feed to "feed/v1/unfavorite", keyed by the feed_id from setFeedId.
 */
package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;

public final class UnCollectApi extends BaseApi {
    /**
     * Holds -1 until setFeedId runs.
     */
    @HttpRename("feed_id")
    private int mFeedId = -1;

    public final void setFeedId(int aFeedId) {
        this.mFeedId = aFeedId;
    }

    @Override
    public String getApi() {
        return "feed/v1/unfavorite";
    }

}
