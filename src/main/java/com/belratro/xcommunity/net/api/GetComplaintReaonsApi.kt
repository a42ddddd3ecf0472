/*
 * Names the base/v1/complaintReasons endpoint and sends no request fields.
 */
package com.belratro.xcommunity.net.api

/**
 * description : 获取投诉数据
 */
class GetComplaintReaonsApi : BaseApi() {

    override fun getApi(): String {
        return "base/v1/complaintReasons"
    }
}
