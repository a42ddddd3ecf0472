/*
 * Pages through the comments of one feed via feed/v1/comments, PAGE_SIZE (20) at a time.
 */
package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;

public final class CommentsListApi extends BaseApi {

    public static final Companion Companion = new Companion();

    public static final int PAGE_SIZE = 20;

    @HttpRename("feed_id")
    private int mFeedId;

    @HttpRename("page_size")
    private int mPageSize = PAGE_SIZE;

    @HttpRename("page_index")
    private int mPageIndex = 1;

    /**
     * Both values are set together; if this is never called, feed_id stays 0 and page_index stays
     * 1.
     */
    public final void setFeedIdAndPageIndex(int feedId, int pageIndex) {
        this.mFeedId = feedId;
        this.mPageIndex = pageIndex;
    }

    @Override
    public final String getApi() {
        return "feed/v1/comments";
    }

    public static final class Companion {
    }
}
