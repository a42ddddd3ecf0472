/*
 * Requests plaza/v1/moments with fixed paging, size 10 and index 1, since no setter changes
 * either.
 */
package com.belratro.xcommunity.net.api

import com.hjq.http.annotation.HttpRename

/**
 * 广场的帖子
 */
class PlazaMomentsApi : BaseApi() {
    @HttpRename("page_size")
    private var mPageSize: Int = 10

    @HttpRename("page_index")
    private var mPageIndex: Int = 1

    override fun getApi() = "plaza/v1/moments"
}
