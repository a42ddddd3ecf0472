package com.belratro.xcommunity.ui.msg

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.layout.ToastHelper
import com.belratro.xcommunity.net.api.GetMyLikeAndCollectApi
import com.belratro.xcommunity.net.bean.MyLikeAndCollectList
import com.belratro.xcommunity.net.config.HttpData
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy

/**
 * Pages of the likes and collects other users gave the user's works (GET msg/v1/receivedLikeOrFavorites), GetMyLikeAndCollectApi.PAGE_SIZE a page. Each page goes to liveData; mode tells the screen
 * whether it is the first page (2: replace the rows) or a further one (1: append). noMore is set
 * once a page comes back short.
 */
class MyLikeAndCollectViewModel : ViewModel() {

    @JvmField
    val liveData = MutableLiveData<List<MyLikeAndCollectList.LikeAndCollectBean>>()

    /** 2 when the page just posted was the first one, 1 for a further page. */
    @JvmField
    var mode = 2

    @JvmField
    var noMore = false

    /** Next page to ask for; a failed request asks for the same page again next time. */
    private var page = 1

    fun loadData(owner: LifecycleOwner) {
        val api = GetMyLikeAndCollectApi()
        val requested = page
        api.setPageIndex(requested)
        EasyHttp.get(owner).api(api).request(object : HttpCallbackProxy<HttpData<MyLikeAndCollectList>>(null) {
            override fun onHttpSuccess(result: HttpData<MyLikeAndCollectList>) {
                super.onHttpSuccess(result)
                val list = result.data?.received_like_or_favorites ?: emptyList()
                if (list.size < GetMyLikeAndCollectApi.PAGE_SIZE) {
                    noMore = true
                }
                page = requested + 1
                mode = if (requested == 1) 2 else 1
                liveData.postValue(list)
            }

            override fun onHttpFail(e: Exception?) {
                super.onHttpFail(e)
                ToastHelper.show(e?.message)
            }
        })
    }
}
