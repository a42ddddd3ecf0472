/*
 * Requests user/v1/block for one target user, set through the chaining setTargetUserId.
 */
package com.belratro.xcommunity.net.api

import com.hjq.http.annotation.HttpRename

/**
 * description : 屏蔽作者
 */
class BlockUserApi : BaseApi() {

    override fun getApi(): String {
        return "user/v1/block"
    }

    //目标用户id
    @HttpRename("target_user_id")
    private var mTargetUserId: Int = 0

    /**
     * Until this is called, target_user_id stays 0.
     */
    fun setTargetUserId(targetUserId: Int): BlockUserApi {
        mTargetUserId = targetUserId
        return this
    }

}
