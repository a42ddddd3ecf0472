/*
 * Names the ad/v1/ads endpoint and sends no extra fields.
 */
package com.belratro.xcommunity.net.api

/**
 * description : 获取广告配置
 */
class GetAdConfigApi : BaseApi() {

    override fun getApi(): String {
        return "ad/v1/ads"
    }
}
