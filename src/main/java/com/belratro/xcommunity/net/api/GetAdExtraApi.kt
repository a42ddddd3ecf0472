/*
 * Requests ad/v1/startWatch for the ad id set through the chaining setAdId, which is 0 until it is
 * set.
 */
package com.belratro.xcommunity.net.api

import com.hjq.http.annotation.HttpRename

/**
 * description : 拉取广告相关信息
 */
class GetAdExtraApi : BaseApi() {

    override fun getApi(): String {
        return "ad/v1/startWatch"
    }

    @HttpRename("ad_id")
    private var mAdId: Int = 0

    fun setAdId(adId: Int): GetAdExtraApi {
        mAdId = adId
        return this
    }
}
