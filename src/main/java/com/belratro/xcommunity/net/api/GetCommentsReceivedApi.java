/*
 * Pages msg/v1/receivedCommentOrReplies for the BaseApi user, PAGE_SIZE (20) per page; only the
 * page index can be changed.
 */
package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;

public final class GetCommentsReceivedApi extends BaseApi {

    public static final int PAGE_SIZE = 20;
    public static final Companion Companion = new Companion();
    @HttpRename("page_size")
    private int mPageSize = PAGE_SIZE;
    @HttpRename("page_index")
    private int mPageIndex = 1;

    @Override
    public final String getApi() {
        return "msg/v1/receivedCommentOrReplies";
    }

    /**
     * Replaces the default page 1; the value is sent without any range check.
     */
    public final void setPageIndex(int pageIndex) {
        this.mPageIndex = pageIndex;
    }

    public static final class Companion {
    }
}
