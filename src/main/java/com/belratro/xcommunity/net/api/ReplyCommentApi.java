/*
 * Posts a reply under a comment to "feed/v1/reply". setReply fills every parameter at once,
 * including parent_reply_id for the reply being answered and an optional picture url.
 */
package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;

public final class ReplyCommentApi extends BaseApi {
    @HttpRename("target_user_id")
    private Integer mTargetUserId;

    @HttpRename("feed_id")
    private int mFeedId;

    @HttpRename("comment_id")
    private int mCommentId;

    @HttpRename("content")
    private String mContent = "";

    @HttpRename("parent_reply_id")
    private int mParentReplyId;

    @HttpRename("url")
    private String mPicUrl;

    @Override
    public String getApi() {
        return "feed/v1/reply";
    }

    /**
     * Overwrites all six fields on each call, so nothing from an earlier reply carries over.
     * aTargetUserId and aPicUrl may be null.
     */
    public final void setReply(Integer aTargetUserId, int aFeedId, int aCommentId,
            String aContent, int aParentReplyId, String aPicUrl) {

        this.mTargetUserId = aTargetUserId;
        this.mFeedId = aFeedId;
        this.mCommentId = aCommentId;
        this.mContent = aContent;
        this.mParentReplyId = aParentReplyId;
        this.mPicUrl = aPicUrl;
    }

}
