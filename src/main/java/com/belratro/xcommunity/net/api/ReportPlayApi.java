/*
 * Reports to "feed/v1/reportPlay" how long an episode of a feed was played. setPlayReport sets all
 * three values, while resetPlayReport keeps the feed and zeroes the rest.
 */
package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;

public final class ReportPlayApi extends BaseApi {
    @HttpRename("episode_id")
    private int mEpisodeId;

    @HttpRename("feed_id")
    private int mfeedId;

    @HttpRename("play_seconds")
    private int mPlaySeconds;

    @Override
    public String getApi() {
        return "feed/v1/reportPlay";
    }

    public final void setPlayReport(int aEpisodeId, int aFeedId, int aPlaySeconds) {
        this.mEpisodeId = aEpisodeId;
        this.mfeedId = aFeedId;
        this.mPlaySeconds = aPlaySeconds;
    }

    /**
     * After this call, the request sends episode_id 0 and play_seconds 0 for aFeedId.
     */
    public final void resetPlayReport(int aFeedId) {
        this.mEpisodeId = 0;
        this.mfeedId = aFeedId;
        this.mPlaySeconds = 0;
    }

}
