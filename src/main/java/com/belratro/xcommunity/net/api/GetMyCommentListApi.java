/*
 * Pages feed/v1/commentOrReplyFeeds, PAGE_SIZE (20) per page, filtered by feed_type and
 * feed_sub_type. The filters start empty and the page starts at 1. target_user_id has no setter
 * and stays 0.
 */
package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;

import kotlin.jvm.internal.Intrinsics;

public final class GetMyCommentListApi extends BaseApi {

    public static final Companion Companion = new Companion();

    @HttpRename("target_user_id")
    private int mTargetUserId;

    public static final int PAGE_SIZE = 20;

    @HttpRename("feed_type")
    private String mFeedType = "";

    @HttpRename("feed_sub_type")
    private String mFeedSubType = "";

    @HttpRename("page_size")
    private int mPageSize = PAGE_SIZE;

    @HttpRename("page_index")
    private int mPageIndex = 1;

    /**
     * Both filter strings must be non-null; they are checked before any field is written, so a
     * failed call leaves the object unchanged.
     */
    public final void setFeedTypeFilter(int pageIndex, String feedType, String feedSubType) {
        Intrinsics.checkNotNullParameter(feedType, "feedType");
        Intrinsics.checkNotNullParameter(feedSubType, "feedSubType");
        this.mFeedType = feedType;
        this.mFeedSubType = feedSubType;
        this.mPageIndex = pageIndex;
    }

    @Override
    public final String getApi() {
        return "feed/v1/commentOrReplyFeeds";
    }

    public static final class Companion {
    }
}
