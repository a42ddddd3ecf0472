/*
 * Pages through feed/v1/playings for a target user, filtered by feed type and sub type, twenty
 * entries per page. All variable fields are set by one chaining setter.
 */
package com.belratro.xcommunity.net.api

import com.hjq.http.annotation.HttpRename

/**
 * description : 我的在玩
 */
class GetMyPlayingListApi : BaseApi() {

    override fun getApi(): String {
        return "feed/v1/playings"
    }

    //页数，默认1
    @HttpRename("page_index")
    private var mPageIndex = 1
    companion object {
        const val PAGE_SIZE = 20
    }
    //限制默认值
    @HttpRename("page_size")
    private var mPageSize = PAGE_SIZE

    //feed类型
    @HttpRename("feed_type")
    private var mFeedType = ""

    //feed子类型
    @HttpRename("feed_sub_type")
    private var mFeedSubType = ""

    //目标用户ID
    @HttpRename("target_user_id")
    private var mTargetUserId: Int = 0

    /**
     * Until this is called, both types are empty strings, the target user is 0 and page_index is
     * 1.
     */
    fun setPageIndexTargetUserIdFeedTypeAndSubType(pageIndex: Int, targetUserId: Int, feedType: String, feedSubType: String): GetMyPlayingListApi {
        mPageIndex = pageIndex
        mTargetUserId = targetUserId
        mFeedType = feedType
        mFeedSubType = feedSubType
        return this
    }
}
