/*
 * Requests user/v1/followers, PAGE_SIZE (20) per page, but has no setters, so target_user_id stays
 * 0 and every object asks for page 1.
 */
package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;

public final class GetFansListApi extends BaseApi {

    public static final int PAGE_SIZE = 20;
    public static final Companion Companion = new Companion();

    @HttpRename("target_user_id")
    private int mTargetUserId;

    @HttpRename("page_size")
    private int mPageSize = PAGE_SIZE;

    @HttpRename("page_index")
    private int mPageIndex = 1;

    @Override
    public final String getApi() {
        return "user/v1/followers";
    }

    public static final class Companion {
    }
}
