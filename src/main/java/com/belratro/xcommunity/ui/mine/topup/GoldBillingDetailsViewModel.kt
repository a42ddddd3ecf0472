/*
 * Loads the gold billing history one page at a time and publishes each page through LiveData. The
 * page counter and isNoMore advance only on a successful response that carries data. Callers
 * should check isNoMore before calling loadBillingDetails again. They must also append each posted
 * page themselves, because golds holds only the latest page.
 */
package com.belratro.xcommunity.ui.mine.topup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.belratro.xcommunity.net.api.GetGoldBillingDetailsApi
import com.belratro.xcommunity.net.bean.GemBillingItemBean
import com.belratro.xcommunity.net.bean.GoldBillingBundle
import com.belratro.xcommunity.net.config.HttpData
import app.ui.layout.ToastHelper

class GoldBillingDetailsViewModel : ViewModel() {
    /**
     * Holds only the most recent page, and postValue lets the HTTP callback update it from any
     * thread.
     */
    private val golds = MutableLiveData<List<GemBillingItemBean>>()

    var isNoMore = false

    var page = 1
    fun loadBillingDetails(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner)
            .api(GetGoldBillingDetailsApi().apply { setPageIndex(page) })
            .request(object : HttpCallbackProxy<HttpData<GoldBillingBundle>>(null) {
                override fun onHttpSuccess(data: HttpData<GoldBillingBundle>?) {
                    super.onHttpSuccess(data)
                    data?.data?.let { bundle ->

                        if (bundle.golds?.size?:0 < 20) {
                            isNoMore = true
                        }
                        bundle.golds?.let {
                            golds.postValue(it)
                        } ?: golds.postValue(emptyList())

                        page++
                    } ?: golds.postValue(emptyList())
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    ToastHelper.show(e?.message)
                    // No page: the screen still hears back, so its loading ends.
                    golds.postValue(emptyList())
                }
            })
    }

    fun getGolds(): MutableLiveData<List<GemBillingItemBean>> {
        return golds
    }

}
