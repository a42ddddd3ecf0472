/*
 * Builds a paged plaza/v1/moments request, the same path PlazaMomentsApi uses, but with 20 entries
 * per page and a settable index.
 */
package com.belratro.xcommunity.net.api

import com.hjq.http.annotation.HttpRename

/**
 * 获取广场列表
 */
class SquareListApi : BaseApi() {
    @HttpRename("page_size")
    private var mPageSize: Int = PAGE_SIZE

    @HttpRename("page_index")
    private var mPageIndex: Int = 1


    /**
     * 设置参数
     */
    fun setPageIndex(
        pageIndex: Int
    ): SquareListApi {
        // With PAGE_SIZE fixed at 20, only this index moves between requests.
        mPageIndex = pageIndex
        return this
    }

    override fun getApi() = "plaza/v1/moments"

    companion object {
        const val PAGE_SIZE = 20
    }
}
