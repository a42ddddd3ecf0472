/*
 * Runs the share-related network calls for the poster screen and hands the results to the UI
 * through two LiveData fields. A reward lookup posts to rewardShareData and a share report posts
 * to shareSuccessData, and both post null when the request fails. After a share report succeeds,
 * the current user's profile is fetched again and written into UserManager, so the stored user
 * reflects the server's state after the share.
 */
package com.belratro.xcommunity.ui.home

import android.os.Handler
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.request.GetRequest
import com.hjq.http.request.PostRequest
import com.belratro.xcommunity.net.api.GetRewardShareForChapterApi
import com.belratro.xcommunity.net.api.GetUserInfoApi
import com.belratro.xcommunity.net.api.ShareSuccessApi
import com.belratro.xcommunity.net.bean.ShareSuccessBean
import com.belratro.xcommunity.net.bean.User
import com.belratro.xcommunity.net.config.HttpData
import user.UserManager

class SharePosterActivityViewModel : ViewModel() {

    /**
     * Receives the share report result. Null means the request failed, and a success that carries
     * no data posts nothing.
     */
    val shareSuccessData = MutableLiveData<ShareSuccessBean>()

    /**
     * Bound to the application lifecycle rather than to a screen, so the request and its retries
     * keep running after the caller is gone. It does nothing, and stops retrying, when there is no
     * current user with a user_id.
     */
    private fun fetchUserInfo(){
        val userId = UserManager.getUserData().value?.user_id ?: return
        (EasyHttp.get(ApplicationLifecycle.getInstance()) as GetRequest).api(GetUserInfoApi().apply { setUserAndTargetUserId(userId) })
            .request(object :HttpCallbackProxy<HttpData<User>>(null){
                override fun onHttpFail(e: java.lang.Exception?) {
                    super.onHttpFail(e)
                    // Retry after 10 seconds until the user info is loaded
                    Handler().postDelayed({
                        fetchUserInfo()
                    },10000)
                }
                override fun onHttpSuccess(result: HttpData<User>) {
                    super.onHttpSuccess(result)
                    val userInfo = result.getData()
                    // A response without data leaves UserManager unchanged.
                    if (userInfo != null) {
                        UserManager.updateUser(userInfo)
                    }
                }
            })
    }

    /**
     * Works like shareSuccessData: it gets null on failure and no update when the response carries
     * no data.
     */
    val rewardShareData = MutableLiveData<ShareSuccessBean>()

    fun fetchRewardShare(lifecycleOwner: LifecycleOwner,inspiration_idx:Int,chapter_idx:Int){
        (EasyHttp.get(lifecycleOwner) as GetRequest).api(GetRewardShareForChapterApi().setFeedIdAndChapterId(inspiration_idx,chapter_idx))
            .request(object :HttpCallbackProxy<HttpData<ShareSuccessBean>>(null){
                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    rewardShareData.postValue(null)
                }
                override fun onHttpSuccess(data: HttpData<ShareSuccessBean>?) {
                    super.onHttpSuccess(data)
                    val shareSuccess = data?.getData()?:return
                    rewardShareData.postValue(shareSuccess)
                }
            })
    }



    fun submitShareSuccess(lifecycleOwner: LifecycleOwner,shareChannel: String,shareType: String,feed_idx: Int,chapter_idx: Int){
        (EasyHttp.post(lifecycleOwner)as PostRequest).api(ShareSuccessApi().setParams(shareChannel,shareType,feed_idx, chapter_idx))
            .request(object :HttpCallbackProxy<HttpData<ShareSuccessBean>>(null){
                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    shareSuccessData.postValue(null)
                }

                override fun onHttpSuccess(data: HttpData<ShareSuccessBean>?) {
                    super.onHttpSuccess(data)
                    val shareSuccess = data?.getData()?:return
                    // The profile refresh runs asynchronously, so observers of shareSuccessData
                    // may run before UserManager holds the new user.
                    fetchUserInfo()
                    shareSuccessData.postValue(shareSuccess)
                }
            })
    }
}
