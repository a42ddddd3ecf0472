/*
 * Delivers a light script detail response to its view model, stamping the requested feedId onto
 * the bean. A null payload posts nothing, and a failure posts the exception message.
 */
package com.belratro.xcommunity.ui.home

import com.hjq.http.listener.HttpCallbackProxy
import com.belratro.xcommunity.net.bean.LightScriptDetailBean
import com.belratro.xcommunity.net.config.HttpData

class LightScriptDetailCallback(private val feedId:Int,private val model: LightScriptDetailViewModel):HttpCallbackProxy<HttpData<LightScriptDetailBean?>?>(null){
    override fun onHttpSuccess(data: HttpData<LightScriptDetailBean?>?) {
        super.onHttpSuccess(data)
        data?.data?.let {
            // Overwrites the server's feed_id, so the bean carries the id the screen asked for.
            it.feed_id = feedId
            model.detailLiveData.postValue(it)
        }
    }
    override fun onHttpFail(e: Exception?) {
        super.onHttpFail(e)
        model.errorLiveData.postValue(e?.message)
    }
}
