/*
 * Play-report callback whose overrides only call through to HttpCallbackProxy's own handling.
 */
package com.belratro.xcommunity.ui.home

import com.hjq.http.listener.HttpCallbackProxy
import com.belratro.xcommunity.net.config.HttpData

class ReportPlayCallback : HttpCallbackProxy<HttpData<Any?>?>(null) {

    override fun onHttpFail(e: Exception?) {
        super.onHttpFail(e)
    }

    override fun onHttpSuccess(data: HttpData<Any?>?) {
        super.onHttpSuccess(data)
    }
}
