/*
 * Sends an unlike to "feed/v1/unlike". It mirrors the like request but has no target user, and
 * each setter fills the ids for an episode, feed, comment or reply. Setters never clear fields, so
 * earlier values remain.
 */
package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;

public final class UnLikeApi extends BaseApi {
    @HttpRename("feed_id")
    private Integer mFeedId;

    @HttpRename("episode_id")
    private Integer mEpisodeId;

    @HttpRename("comment_id")
    private Integer mCommentId;

    @HttpRename("reply_id")
    private Integer mReplyId;

    @Override
    public String getApi() {
        return "feed/v1/unlike";
    }

    public final void setEpisodeId(int episodeId) {
        mEpisodeId = episodeId;
    }

    public final void setFeedId(int aFeedId) {
        mFeedId = aFeedId;
    }

    public final void setFeedComment(int aFeedId, int aCommentId) {
        mFeedId = aFeedId;
        mCommentId = aCommentId;
    }

    /**
     * Sets only the feed and reply; comment_id keeps whatever setFeedComment stored before.
     */
    public final void setFeedReply(int aFeedId, int aReplyId) {
        mFeedId = aFeedId;
        mReplyId = aReplyId;
    }
}
