/*
 * Reports a finished share of a work (and, for READ_LAST_CHAPTER, of the chapter just read); the
 * reply (ShareSuccessBean) carries any reward granted for it.
 */
package com.belratro.xcommunity.net.api

import com.hjq.http.annotation.HttpRename

class ShareSuccessApi : BaseApi() {

    @HttpRename("share_channel")
    private var mShareChannel: String = ""

    @HttpRename("share_type")
    private var mShareType: String = ""

    @HttpRename("feed_id")
    private var mFeedId: Int = 0

    @HttpRename("chapter_idx")
    private var mChapterIdx: Int = 0

    /** shareChannel: a ShareChannel value; shareType: a ShareSource value. */
    fun setParams(shareChannel: String, shareType: String, feedId: Int, chapterIdx: Int = 0): ShareSuccessApi {
        mShareChannel = shareChannel
        mShareType = shareType
        mFeedId = feedId
        mChapterIdx = chapterIdx
        return this
    }

    override fun getApi(): String = "feed/v1/shareSuccess"

    enum class ShareChannel(val value: String) {
        WEICHAT("WEICHAT"), MOMENTS("MOMENTS"), QQ("QQ"), XHS("XHS"), WEIBO("WEIBO")
    }

    enum class ShareSource(val value: String) {
        COMMON("COMMON"), READ_LAST_CHAPTER("READ_LAST_CHAPTER")
    }
}
