/*
 * Turns the reply to ContentListViewModel's fiction detail request into posts on that ViewModel's
 * detailLiveData or messageLiveData.
 */
package com.belratro.xcommunity.ui.home

import com.hjq.http.listener.HttpCallbackProxy
import com.belratro.xcommunity.net.bean.InteractiveFictionDetailBean
import com.belratro.xcommunity.net.config.HttpData

class InteractiveFictionDetailCallback(private val feeds_id:Int,private val model: ContentListViewModel)
    : HttpCallbackProxy<HttpData<InteractiveFictionDetailBean?>?>(null) {

    override fun onHttpFail(e: Exception?) {
        super.onHttpFail(e)
        model.messageLiveData.postValue(e?.message)
    }

    override fun onHttpSuccess(data: HttpData<InteractiveFictionDetailBean?>?) {
        super.onHttpSuccess(data)
        data?.getData()?.let {
            // The requested id is copied onto the bean before posting, so observers always see
            // feedsId set (feedsId is a val: a copy carries it).
            model.detailLiveData.postValue(it.copy(feedsId = feeds_id))
        }
    }
}
