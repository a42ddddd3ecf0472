/*
 * Pages the gold records from gold/v1/golds, PAGE_SIZE (20) per page.
 */
package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;

public final class GetGoldBillingDetailsApi extends BaseApi {

    public static final Companion Companion = new Companion();

    public static final int PAGE_SIZE = 20;

    @HttpRename("page_size")
    private int mPageSize = PAGE_SIZE;

    @HttpRename("page_index")
    private int mPageIndex = 1;

    @Override
    public final String getApi() {
        return "gold/v1/golds";
    }

    /**
     * Replaces the default page 1; the value, named ret here, is sent without range checks.
     */
    public final void setPageIndex(int ret) {
        this.mPageIndex = ret;
    }

    public static final class Companion {
    }
}
