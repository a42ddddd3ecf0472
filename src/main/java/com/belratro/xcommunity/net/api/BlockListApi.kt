/*
 * Pages through user/v1/blocks, sending page_index and page_size. setPageIndex returns this for
 * chaining.
 */
package com.belratro.xcommunity.net.api

import com.hjq.http.annotation.HttpRename

/**
 * description : 获取黑名单列表
 */
class BlockListApi : BaseApi() {

    override fun getApi(): String {
        return "user/v1/blocks"
    }

    //页数，默认1
    @HttpRename("page_index")
    private var mPageIndex = 1

    fun setPageIndex(pageIndex: Int): BlockListApi {
        mPageIndex = pageIndex
        return this
    }
    companion object {
        /**
         * Page size is fixed at 10 per request; no setter changes it.
         */
        const val PAGE_SIZE = 10
    }
    //限制默认值
    @HttpRename("page_size")
    private var mPageSize = PAGE_SIZE
}
