package com.belratro.xcommunity.push

import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.HttpCallbackProxy
import com.belratro.xcommunity.net.api.ReportPushTokenApi
import com.belratro.xcommunity.net.config.HttpData

/**
 * Receives the push token a vendor SDK hands out and reports it to the server
 * (`user/v1/apnsToken`), so pushes can reach this device.
 */
object PushTokenManager {

    /** The last token reported, so the same token is not sent twice. */
    private var reportedToken: String? = null

    fun updateToken(token: String) {
        if (token == reportedToken) {
            return
        }
        EasyHttp.post(ApplicationLifecycle.getInstance())
            .api(ReportPushTokenApi().setApnsToken(token))
            .request(object : HttpCallbackProxy<HttpData<Any>>(null) {
                override fun onHttpSuccess(result: HttpData<Any>) {
                    super.onHttpSuccess(result)
                    reportedToken = token
                }
            })
    }
}
