/*
 * Builds the moment/v1/likeUsers request that fetches one page of users who liked a moment,
 * chained through setMomentPage.
 */
package com.belratro.xcommunity.net.api

import com.hjq.http.annotation.HttpRename

/**
 * 获取朋友圈点赞名单
 */
class MomentsLikeListApi : BaseApi() {
    @HttpRename("moment_id")
    private var mMomentId: Int = 0

    /**
     * No setter changes this, so every page asks for PAGE_SIZE (20) entries.
     */
    @HttpRename("page_size")
    private var mPageSize: Int = PAGE_SIZE

    /**
     * Starts at 1 and changes only through setMomentPage.
     */
    @HttpRename("page_index")
    private var mPageIndex: Int = 1

    /**
     * 设置参数
     */
    fun setMomentPage(
        momentId: Int,
        page: Int
    ): MomentsLikeListApi {
        mMomentId = momentId
        mPageIndex = page
        return this
    }

    override fun getApi() = "moment/v1/likeUsers"

    companion object {
        const val PAGE_SIZE = 20
    }
}
