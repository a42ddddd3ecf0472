/*
 * Requests feed/v1/reply for one reply or comment id.
 */
package com.belratro.xcommunity.net.api

import com.hjq.http.annotation.HttpRename

/**
 * description : 删除我的回复和评论
 */
class DelReplyApi : BaseApi() {

    override fun getApi(): String {
        return "feed/v1/reply"
    }

    //评论或回复ID
    @HttpRename("reply_id")
    private var mReplyId: Int? = null

    /**
     * The id may be null, which is also its default.
     */
    fun setReplyId(replyId: Int?): DelReplyApi {
        mReplyId = replyId
        return this
    }
}
