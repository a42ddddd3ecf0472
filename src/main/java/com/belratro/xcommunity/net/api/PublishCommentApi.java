/*
 * Posts a comment on a feed to "feed/v1/comment". setComment fills the target user, feed, text and
 * optional picture url in one call.
 */
package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;

public final class PublishCommentApi extends BaseApi {
    @HttpRename("target_user_id")
    private Integer mTargetUserId;

    @HttpRename("feed_id")
    private int mFeedId;

    @HttpRename("content")
    private String mContent = "";

    @HttpRename("url")
    private String mPicUrl;

    @Override
    public String getApi() {
        return "feed/v1/comment";
    }

    /**
     * Stores each argument as given, so a null aContent replaces the "" default.
     */
    public final void setComment(Integer targetUserId, int aFeedId,
            String aContent, String aPicUrl) {

        this.mTargetUserId = targetUserId;
        this.mFeedId = aFeedId;
        this.mContent = aContent;
        this.mPicUrl = aPicUrl;
    }

}
