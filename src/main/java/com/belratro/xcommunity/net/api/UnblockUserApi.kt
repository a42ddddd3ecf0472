/*
 * Builds the user/v1/unblock request, sending the id of the user to unblock.
 */
package com.belratro.xcommunity.net.api

import com.hjq.http.annotation.HttpRename

/**
 * 取消拉黑用户
 */
class UnblockUserApi : BaseApi() {
    @HttpRename("target_user_id")
    private var mTargetUserId: Int = 0

    /**
     * 设置参数
     */
    fun setTargetUserId(targetUserId:Int): UnblockUserApi {
        // Until this is called, target_user_id stays at 0.
        mTargetUserId = targetUserId
        return this
    }

    override fun getApi() = "user/v1/unblock"
}
