/*
 * Builds the user/v1/apnsToken request that uploads a push token, set through setApnsToken.
 */
package com.belratro.xcommunity.net.api

import com.hjq.http.annotation.HttpRename

/**
 * 上传推送token
 */
class ReportPushTokenApi : BaseApi() {
    @HttpRename("apns_token")
    private var apnsToken: String = ""

    /**
     * 设置参数
     */
    fun setApnsToken(pushKitToken: String): ReportPushTokenApi {
        // The push-kit token passed in is sent under the apns_token key.
        apnsToken = pushKitToken
        return this
    }

    override fun getApi() = "user/v1/apnsToken"
}
