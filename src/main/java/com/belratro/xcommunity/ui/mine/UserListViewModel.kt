/*
 * Drives a paged user list and follow toggling. loadUserList fetches one page at a time and
 * publishes it through follows. toggleFollow sends a follow or unfollow request and republishes
 * the changed bean through followUpdate. Callers may reset page and noMoreData, and requesting
 * keeps toggleFollow to one request in flight.
 */
package com.belratro.xcommunity.ui.mine

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.belratro.xcommunity.net.api.FollowApi
import com.belratro.xcommunity.net.api.GetUserListApi
import com.belratro.xcommunity.net.api.UnFollowApi
import com.belratro.xcommunity.net.bean.FollowBean
import com.belratro.xcommunity.net.bean.FollowListBundle
import com.belratro.xcommunity.net.config.HttpData
import app.ui.layout.ToastHelper

class UserListViewModel : ViewModel() {

    val follows = MutableLiveData<List<FollowBean>>()
    val followUpdate = MutableLiveData<FollowBean>()
    val errorMessage = MutableLiveData<String>()

    /**
     * Page number sent with the next loadUserList call; it starts at 1 and advances after each
     * successful response that carries data.
     */
    var page = 1
    var noMoreData = false
    private var requesting = false

    //关注\取消关注
    fun toggleFollow(
        lifecycleOwner: LifecycleOwner,
        followBean: FollowBean,
        follow: Boolean
    ) {
        // Only one toggle can be in flight at a time, across all users: a second call made before
        // the first answers is dropped, not queued.
        if (requesting) return
        val request = if (follow) {
            EasyHttp.post(lifecycleOwner)
                .api(FollowApi().apply { setTargetUserId(followBean.user_id) })
        } else {
            EasyHttp.post(lifecycleOwner)
                .api(UnFollowApi().apply { setTargetUserId(followBean.user_id) })
        }

        requesting = true

        request.request(object :
            HttpCallbackProxy<HttpData<Any?>>(null) {
            override fun onHttpFail(e: Exception?) {
                super.onHttpFail(e)
                requesting = false
                errorMessage.postValue(e?.message)
            }

            override fun onHttpSuccess(data: HttpData<Any?>?) {
                super.onHttpSuccess(data)
                requesting = false
                // The caller's bean is changed in place and the same object is posted, so
                // observers read the new followed state from it.
                followBean.followed_by_current_user = follow
                followUpdate.postValue(followBean)
            }
        })
    }


    fun loadUserList(
        lifecycleOwner: LifecycleOwner,
        type: GetUserListApi.UserListType,
        definedUserId: Int
    ) {
        EasyHttp.get(lifecycleOwner)
            .api(GetUserListApi().apply { setFollowListQuery(definedUserId, type, page) })
            .request(object : HttpCallbackProxy<HttpData<FollowListBundle?>?>(null) {
                override fun onHttpSuccess(result: HttpData<FollowListBundle?>?) {
                    super.onHttpSuccess(result)
                    val bundle = result?.getData() ?: return
                    // A short page ends paging: with 15 entries, or a null list counted as 0,
                    // noMoreData becomes true, yet page still advances below.
                    if ((bundle.follows?.size ?: 0) < 20) {
                        noMoreData = true
                    }
                    bundle.follows?.let {
                        follows.postValue(it)
                    }
                    page += 1
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    ToastHelper.show(e?.message)
                }
            })
    }
}
