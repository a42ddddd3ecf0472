/*
 * Pages through feed/v1/footPrints for a target user and footprint type, twenty entries per page.
 * One chaining setter fills all three variable fields.
 */
package com.belratro.xcommunity.net.api

import com.hjq.http.annotation.HttpRename

/**
 * description : 获取足记
 */
class GetFootPrintsApi : BaseApi() {

    override fun getApi(): String {
        return "feed/v1/footPrints"
    }

    //目标用户id
    @HttpRename("target_user_id")
    private var mTargetUserId: Int = 0

    //footprint类型
    @HttpRename("foot_print_type")
    private var mFootPrintType = ""

    /**
     * Sets user, type and page together. If it is never called, the type stays empty, the user
     * stays 0 and the page stays 1.
     */
    fun setTargetUserIdFootPrintTypeAndPageIndex(targetUserId: Int, footPrintType: String, pageIndex: Int): GetFootPrintsApi {
        mTargetUserId = targetUserId
        mFootPrintType = footPrintType
        mPageIndex = pageIndex
        return this
    }
    //限制默认值
    @HttpRename("page_size")
    private var mPageSize = PAGE_SIZE

    @HttpRename("page_index")
    //页数，默认1
    private var mPageIndex = 1
    companion object {
        const val PAGE_SIZE = 20
    }
}
