/*
 * Looks up feed/v1/seriesDetail by feed_id, which stays -1 until setFeedId is called.
 */
package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;

public final class DramaDetailForFeedIdApi extends BaseApi {

    @HttpRename("feed_id")
    private int mFeedId = -1;

    public final void setFeedId(int feedId) {
        this.mFeedId = feedId;
    }

    @Override
    public final String getApi() {
        return "feed/v1/seriesDetail";
    }
}
