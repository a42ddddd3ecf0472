/*
 * Loads the current user's friend list one page at a time and publishes each page through
 * followListData. The page counter is shared state. Each successful response advances it, so
 * repeated calls to fetchFriends walk forward through the pages. A failure shows a toast and
 * leaves the page unchanged, so the next call asks for the same page again.
 */
package com.belratro.xcommunity.ui.home

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.request.GetRequest
import com.belratro.xcommunity.net.api.GetUserListApi
import com.belratro.xcommunity.net.bean.FollowBean
import com.belratro.xcommunity.net.bean.FollowListBundle
import com.belratro.xcommunity.net.config.HttpData
import app.ui.layout.ToastHelper
import user.UserManager

class ShareToFriendVM(): ViewModel() {

    val followListData = MutableLiveData<List<FollowBean>>()

    var hasMore = false

    var page = 1

    fun fetchFriends(lifecycleOwner: LifecycleOwner) {
        (EasyHttp.get(lifecycleOwner) as GetRequest)
            .api(GetUserListApi().apply { setFollowListQuery(UserManager.getUserId(), GetUserListApi.UserListType.MINE_FRIENGS, page) })
            .request(object : HttpCallbackProxy<HttpData<FollowListBundle>>(null) {
                override fun onHttpFail(e: java.lang.Exception?) {
                    super.onHttpFail(e)
                    ToastHelper.show(e?.message)
                }

                override fun onHttpSuccess(data: HttpData<FollowListBundle>?) {
                    super.onHttpSuccess(data)
                    // A response with no data returns early, so the page does not advance.
                    val followListBundle = data?.getData()?:return
                    if ((followListBundle.follows?.size ?: 0) < 20) {
                        hasMore = true
                    }
                    followListBundle.follows?.let {
                        followListData.postValue(it)
                    }
                    page++
                }
            })
    }
}
