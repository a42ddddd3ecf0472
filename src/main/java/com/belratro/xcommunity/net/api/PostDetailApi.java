/*
 * Fetches one post's details from "feed/v1/postDetail" using the feed_id stored by setFeedId.
 */
package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;

public final class PostDetailApi extends BaseApi {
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
        return "feed/v1/postDetail";
    }

}
