/*
 * Pages through favorite feeds at feed/v1/favoriteFeeds, PAGE_SIZE (20) per page. The two setters
 * work independently: setFeedTypeFilter sets the type filters and the page together, and
 * setTargetUserId chooses whose list is read. Both filters start as empty strings and the page
 * starts at 1.
 */
package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;

import kotlin.jvm.internal.Intrinsics;

public final class GetCollectListApi extends BaseApi {

    public static final Companion Companion = new Companion();

    /**
     * 0 (the signed-in user) unless setTargetUserId names another user.
     */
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
     * Neither string may be null; the checks run before any field changes, so a failed call keeps
     * the previous filters and page.
     */
    public final void setFeedTypeFilter(int pageIndex, String feedType, String feedSubType) {
        Intrinsics.checkNotNullParameter(feedType, "feedType");
        Intrinsics.checkNotNullParameter(feedSubType, "feedSubType");
        this.mFeedType = feedType;
        this.mFeedSubType = feedSubType;
        this.mPageIndex = pageIndex;
    }

    /**
     * Whose collect list to page through (another user's profile shows theirs).
     */
    public final void setTargetUserId(int targetUserId) {
        this.mTargetUserId = targetUserId;
    }

    @Override
    public final String getApi() {
        return "feed/v1/favoriteFeeds";
    }

    public static final class Companion {
    }
}
