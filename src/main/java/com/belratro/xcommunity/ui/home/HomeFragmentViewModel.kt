/*
 * Fetches the channel bundle over HTTP and publishes it through a LiveData that the home fragment
 * observes. loadChannels passes the given lifecycle owner to EasyHttp, and a bundle is posted
 * when the response carries data; a failure is shown and posts a bundle without channels.
 */
package com.belratro.xcommunity.ui.home

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.request.GetRequest
import com.belratro.xcommunity.net.api.GetChannelsApi
import com.belratro.xcommunity.net.bean.ChannelBundle
import com.belratro.xcommunity.net.config.HttpData
import app.ui.layout.ToastHelper

class HomeFragmentViewModel : ViewModel() {

    /**
     * Returns the mutable instance itself, so callers can observe it and also post to it.
     */
    fun getChannelBundle(): MutableLiveData<ChannelBundle> {
        return channelBundle
    }

    private val channelBundle = MutableLiveData<ChannelBundle>()

    fun loadChannels(lifecycle: LifecycleOwner) {
        EasyHttp.get(lifecycle)
            .api(GetChannelsApi())
            .request(object : HttpCallbackProxy<HttpData<ChannelBundle>>(null) {
                // No channels: the fragment still hears back, so its loading ends.
                override fun onHttpFail(throwable: java.lang.Exception?) {
                    super.onHttpFail(throwable)
                    ToastHelper.show(throwable?.message)
                    getChannelBundle().postValue(ChannelBundle(emptyList()))
                }

                override fun onHttpSuccess(result: HttpData<ChannelBundle>?) {
                    super.onHttpSuccess(result)
                    // A null result or null data posts nothing; postValue may be called from any
                    // thread and is delivered on the main thread.
                    result?.getData()?.let {
                        getChannelBundle().postValue(it)
                    }
                }
            })
    }


}
