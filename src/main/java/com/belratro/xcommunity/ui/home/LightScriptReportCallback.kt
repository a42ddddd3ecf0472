/*
 * Receives the light script play report response and only passes both outcomes on to
 * HttpCallbackProxy, so nothing reaches any LiveData.
 */
package com.belratro.xcommunity.ui.home

import com.hjq.http.listener.HttpCallbackProxy
import com.belratro.xcommunity.net.config.HttpData

class LightScriptReportCallback:HttpCallbackProxy<HttpData<Any?>?>(null){

    override fun onHttpSuccess(data: HttpData<Any?>?) {
        super.onHttpSuccess(data)
    }

    override fun onHttpFail(e: Exception?) {
        super.onHttpFail(e)
    }
}
