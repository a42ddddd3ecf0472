/*
 * Requests user/v1/characterUserInfo for the user set through the chaining setTargetUserId;
 * target_user_id is 0 until it is set.
 */
package com.belratro.xcommunity.net.api

import com.hjq.http.annotation.HttpRename

class CharacterUserInfoApi : BaseApi() {

    override fun getApi(): String {
        return "user/v1/characterUserInfo"
    }

    //目标用户id
    @HttpRename("target_user_id")
    private var mTargetUserId: Int = 0

    fun setTargetUserId(targetUserId: Int): CharacterUserInfoApi {
        mTargetUserId = targetUserId
        return this
    }
}
