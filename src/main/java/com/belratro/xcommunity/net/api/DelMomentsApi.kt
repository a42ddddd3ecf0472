/*
 * Requests moment/v1/moment for the moment id set by the chaining setMomentId, which stays 0 until
 * it is set.
 */
package com.belratro.xcommunity.net.api

import com.hjq.http.annotation.HttpRename

/**
 * description : 删除角色动态
 */
class DelMomentsApi : BaseApi() {

    override fun getApi(): String {
        return "moment/v1/moment"
    }

    //动态id
    @HttpRename("moment_id")
    private var mMomentId: Int = 0

    fun setMomentId(momentId: Int): DelMomentsApi {
        mMomentId = momentId
        return this
    }
}
