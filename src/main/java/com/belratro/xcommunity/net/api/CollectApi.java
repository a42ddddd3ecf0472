/*
 * Builds a feed/v1/favorite request for one feed: feed_id is -1 until a setter runs,
 * target_user_id stays null unless setFeedIdAndTargetUserId supplies it, and episode_id has no
 * setter.
 */
package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;

public final class CollectApi extends BaseApi {

    @HttpRename("feed_id")
    private int mFeedId = -1;

    @HttpRename("episode_id")
    private Integer mEpisodeId;

    @HttpRename("target_user_id")
    private Integer mTargetUserId;

    public final void setFeedId(int feedId) {
        this.mFeedId = feedId;
    }

    public final void setFeedIdAndTargetUserId(int feedId, int targetUserId) {
        this.mFeedId = feedId;
        this.mTargetUserId = Integer.valueOf(targetUserId);
    }

    @Override
    public final String getApi() {
        return "feed/v1/favorite";
    }
}
