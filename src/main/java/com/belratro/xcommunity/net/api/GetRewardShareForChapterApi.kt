/*
 * Requests feed/v1/rewardAfterReadLastChapter for a feed and chapter, both set by one chaining
 * setter.
 */
package com.belratro.xcommunity.net.api

import com.hjq.http.annotation.HttpRename

/**
 * description : 读完最后一章后领取奖励
 */
class GetRewardShareForChapterApi : BaseApi() {

    override fun getApi(): String {
        return "feed/v1/rewardAfterReadLastChapter"
    }

    //小说Id
    @HttpRename("feed_id")
    private var mFeedId: Int = -1

    //章节Id
    @HttpRename("chapter_id")
    private var mChapterId: Int = 0

    /**
     * Until this runs, feed_id is -1 and chapter_id is 0.
     */
    fun setFeedIdAndChapterId(feedId: Int, chapterId: Int): GetRewardShareForChapterApi {
        mFeedId = feedId
        mChapterId = chapterId
        return this
    }
}
