/*
 * Requests one page of replies under a comment from "feed/v1/replies", PAGE_SIZE (5) at a time.
 * setReplyQuery sets the feed, the comment and the reply after which the page starts.
 */
package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;

import java.util.List;

public final class ReplyCommentsListApi extends BaseApi {
    public static final int PAGE_SIZE = 5;

    public static final Companion Companion = new Companion();

    /**
     * The last reply the app shows; the page starts after it. Left out when null.
     */
    @HttpRename("last_reply_id")
    private Integer mLastReplyId;

    @HttpRename("feed_id")
    private int mFeedId;

    @HttpRename("comment_id")
    private int mCommentId;

    /**
     * Stays 5 for every instance, since no setter changes it.
     */
    @HttpRename("page_size")
    private int mPageSize = PAGE_SIZE;

    @HttpRename("filter_reply_ids")
    private List<Integer> mfilterReplyIds;

    @Override
    public String getApi() {
        return "feed/v1/replies";
    }

    public final void setReplyQuery(int aFeedId, int aCommentId, Integer aLastReplyId) {
        this.mFeedId = aFeedId;
        this.mCommentId = aCommentId;
        this.mLastReplyId = aLastReplyId;

        // Clears the filter list each time a query is set, so a new page request carries no
        // filter_reply_ids left over from before.
        this.mfilterReplyIds = null;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
