/*
 * Builds the like request for "feed/v1/like". Each setter chooses what is liked (an episode, a
 * feed, a comment or a reply) by filling the matching nullable ids. Setters only assign, so ids
 * stored by an earlier call on the same object keep their values.
 */
package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;

public final class LikeApi extends BaseApi {
    /**
     * Each Integer field stays null until a setter assigns it.
     */
    @HttpRename("feed_id")
    private Integer mFeedId;

    @HttpRename("target_user_id")
    private Integer mTargetUserId;

    @HttpRename("episode_id")
    private Integer mEpisodeId;

    @HttpRename("comment_id")
    private Integer mCommentId;

    @HttpRename("reply_id")
    private Integer mReplyId;

    @Override
    public String getApi() {
        return "feed/v1/like";
    }

    public final void setEpisodeId(int episodeId) {
        mEpisodeId = episodeId;
    }

    /**
     * aTargetUserId may be null, while aFeedId is always boxed into a non-null Integer.
     */
    public final void setFeedTarget(int aFeedId, Integer aTargetUserId) {
        mTargetUserId = aTargetUserId;
        mFeedId = aFeedId;
    }

    public final void setCommentTarget(Integer aTargetUserId, int aFeedId, int aCommentId) {
        mTargetUserId = aTargetUserId;
        mFeedId = aFeedId;
        mCommentId = aCommentId;
    }

    public final void setReplyTarget(Integer aTargetUserId, int aFeedId, int aReplyId) {
        mTargetUserId = aTargetUserId;
        mFeedId = aFeedId;
        mReplyId = aReplyId;
    }

}
