/*
 * Fetches the users who liked a moment, one page at a time. page starts at 1 and goes up by one
 * after every successful response, and isNoMoreData becomes true once a page holds fewer than 20
 * users. The activity checks that flag before asking for more, and each success posts only that
 * page's users; a failure posts an empty list.
 */
package com.belratro.xcommunity.ui.msg

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.belratro.xcommunity.net.api.MomentsLikeListApi
import com.belratro.xcommunity.net.bean.MomentsLikedListBean
import com.belratro.xcommunity.net.bean.User
import com.belratro.xcommunity.net.config.HttpData
import app.ui.layout.ToastHelper

class MomentsLikeListViewModel : ViewModel() {
    var page = 1
    var isNoMoreData = false
    val likeUsers = MutableLiveData<List<User>>()

    fun loadLikeUsers(
        lifecycle: LifecycleOwner,
        momentId: Int
    ) {
        // A failed request leaves page unchanged, so the next call asks for the same page again.
        val api = MomentsLikeListApi().setMomentPage(momentId, page)
        EasyHttp.get(lifecycle)
            .api(api)
            .request(object : HttpCallbackProxy<HttpData<MomentsLikedListBean>>(null) {

                override fun onHttpSuccess(data: HttpData<MomentsLikedListBean>?) {
                    super.onHttpSuccess(data)
                    data?.getData()?.let {
                        // A page shorter than 20 users is the last one
                        if (it.like_users?.size ?: 0 < 20) isNoMoreData = true
                        // A null like_users list counts as 0 users and also ends paging; for
                        // example, page 3 with 12 users sets the flag and moves page to 4.
                        page++
                        likeUsers.postValue(it.like_users)
                    }
                }

                override fun onHttpFail(e: java.lang.Exception?) {
                    super.onHttpFail(e)
                    ToastHelper.show(e?.message)
                    // No page: the activity still hears back, so its load-more ends.
                    likeUsers.postValue(emptyList())
                }

            })

    }
}
