/*
 * Loads the gem bill history one page at a time and posts each page's stones to items. page is the
 * next page to request. noMoreData becomes true once a page has fewer than 20 entries, and it
 * never resets in this ViewModel. A failure shows its message as a toast and leaves page
 * unchanged, so the next call asks for the same page again.
 */
package com.belratro.xcommunity.ui.mine.topup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.belratro.xcommunity.net.api.GetGemBillingDetailsApi
import com.belratro.xcommunity.net.bean.GemBillingBundle
import com.belratro.xcommunity.net.bean.GemBillingItemBean
import com.belratro.xcommunity.net.config.HttpData

import app.ui.layout.ToastHelper

class GemBillingDetailsViewModel : ViewModel() {
    /**
     * Starts at 1, so the first request asks for page 1.
     */
    var page = 1
    val items = MutableLiveData<List<GemBillingItemBean>>()
    var noMoreData = false

    fun loadBillingDetails(owner: LifecycleOwner) {
        EasyHttp.get(owner)
            .api(GetGemBillingDetailsApi().apply { setPageIndex(page) })
            .request(object : HttpCallbackProxy<HttpData<GemBillingBundle>>(null) {
                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    ToastHelper.show(e?.message)
                    // No page: the screen still hears back, so its loading ends.
                    items.postValue(emptyList())
                }

                override fun onHttpSuccess(data: HttpData<GemBillingBundle>?) {
                    super.onHttpSuccess(data)
                    // A null response or null data returns early, so page does not advance and
                    // an empty list is posted.
                    if (data == null) { items.postValue(emptyList()); return }
                    val billData = data.data ?: run { items.postValue(emptyList()); return }
                    // A null list counts as 0. For example, 20 stones leave paging open, while 12
                    // stones or a null list end it.
                    if ((billData.stones?.size ?: 0) < 20) { noMoreData = true }
                    items.postValue(billData.stones ?: emptyList())
                    // Advances whenever data.data is non-null, even when stones was null and
                    // an empty list was posted.
                    page++
                }
            })
    }
}
