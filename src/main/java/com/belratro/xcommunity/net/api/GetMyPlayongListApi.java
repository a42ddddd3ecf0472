/*
 * Pages feed/v1/playings, 20 per page; only the page index can change from its default of 1.
 */
package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;

public final class GetMyPlayongListApi extends BaseApi {

    public static final Companion Companion = new Companion();

    public static final int PAGE_SIZE = 20;

    @HttpRename("page_size")
    private int mPageSize = 20;

    @HttpRename("page_index")
    private int mPageIndex = 1;

    @Override
    public final String getApi() {
        return "feed/v1/playings";
    }

    public final void setPageIndex(int ret) {
        this.mPageIndex = ret;
    }

    public static final class Companion {
    }
}
