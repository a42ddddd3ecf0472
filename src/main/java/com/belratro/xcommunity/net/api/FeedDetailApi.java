/*
 * Calls feed/v1/feedDetail, but no setter exists, so feed_id keeps its -1 default.
 */
package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;

public final class FeedDetailApi extends BaseApi {
    @HttpRename("feed_id")
    private int mFeedId = -1;

    @Override
    public final String getApi() {
        return "feed/v1/feedDetail";
    }
}
