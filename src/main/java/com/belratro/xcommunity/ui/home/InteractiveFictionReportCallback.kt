/*
 * Handles the play report response by only passing both outcomes on to HttpCallbackProxy, so
 * nothing reaches the UI.
 */
package com.belratro.xcommunity.ui.home

import com.hjq.http.listener.HttpCallbackProxy
import com.belratro.xcommunity.net.config.HttpData

class InteractiveFictionReportCallback:HttpCallbackProxy<HttpData<Any?>?>(null){

    override fun onHttpSuccess(data: HttpData<Any?>?) {
        super.onHttpSuccess(data)
    }

    override fun onHttpFail(e: Exception?) {
        super.onHttpFail(e)
    }
}
