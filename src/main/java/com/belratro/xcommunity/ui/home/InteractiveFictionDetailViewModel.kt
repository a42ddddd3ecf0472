/*
 * Backs the interactive fiction detail screen: each public method sends one EasyHttp request and
 * turns the response into a LiveData post that the screen observes. Detail loads and collect
 * toggles report failures through a shared error stream. A toggle is rejected while another toggle
 * is pending. After a successful share it refreshes the shared user record through fetchUserInfo,
 * which keeps retrying on failure. Play reports use a callback that posts nothing.
 */
package com.belratro.xcommunity.ui.home

import android.os.Handler
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.HttpCallbackProxy
import com.belratro.xcommunity.net.api.CollectApi
import com.belratro.xcommunity.net.api.GetUserInfoApi
import com.belratro.xcommunity.net.api.InteractiveFictionDetailApi
import com.belratro.xcommunity.net.api.ReportPlayApi
import com.belratro.xcommunity.net.api.ShareSuccessApi
import com.belratro.xcommunity.net.api.UnCollectApi
import com.belratro.xcommunity.net.bean.InteractiveFictionDetailBean
import com.belratro.xcommunity.net.bean.ShareSuccessBean
import com.belratro.xcommunity.net.bean.User
import com.belratro.xcommunity.net.config.HttpData
import user.UserManager

class InteractiveFictionDetailViewModel : ViewModel() {

    val detailLiveData= MutableLiveData<InteractiveFictionDetailBean>()
    /**
     * Receives the exception message from a failed collect or detail request; the message itself
     * may be null.
     */
    val errorLiveData= MutableLiveData<String?>()
    /**
     * Set to the share result on success or to null on failure, so observers can tell the two
     * apart; a success with no data posts nothing.
     */
    val shareLiveData =MutableLiveData<ShareSuccessBean>()
    /**
     * Holds the state the last successful toggle asked for, not a value read back from the server.
     */
    val mCollectLiveData =MutableLiveData<Boolean>()
    /**
     * True while a collect or uncollect request is in flight; both callbacks clear it.
     */
    private var requesting = false
    private var retryHandler: Handler? = null
    private var cleared = false


    fun toggleCollect(lifecycleOwner: LifecycleOwner, gameId: Int, collect: Boolean) {
        // A toggle made while another is pending is dropped, not queued, so no LiveData fires for
        // it.
        if(requesting){
            return
        }
        // true sends CollectApi and false sends UnCollectApi, both as POST bound to the given
        // lifecycle owner.
        val post = if (collect) {
            EasyHttp.post(lifecycleOwner)
                .api(CollectApi().apply { setFeedId(gameId) })
        } else {
            EasyHttp.post(lifecycleOwner)
                .api(UnCollectApi().apply { setFeedId(gameId) })
        }
        requesting = true
        post.request(object : HttpCallbackProxy<HttpData<Any?>?>(null) {
            override fun onHttpFail(e: Exception?) {
                super.onHttpFail(e)
                requesting = false
                errorLiveData.postValue(e?.message)
            }

            override fun onHttpSuccess(data: HttpData<Any?>?) {
                super.onHttpSuccess(data)
                requesting = false
                mCollectLiveData.postValue(collect)
            }

        })
    }

    fun loadDetail(lifecycleOwner: LifecycleOwner,feedId:Int){
        EasyHttp.get(lifecycleOwner)
            .api(InteractiveFictionDetailApi().apply { setFeedId(feedId) })
            .request(object : HttpCallbackProxy<HttpData<InteractiveFictionDetailBean>?>(null){
                override fun onHttpSuccess(data: HttpData<InteractiveFictionDetailBean>?) {
                    super.onHttpSuccess(data)
                    // A null body or null data posts nothing, so observers get neither a detail
                    // nor an error.
                    data?.data?.let {
                        detailLiveData.postValue(it)
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    errorLiveData.postValue( e?.message)
                }
            })

    }

     fun fetchUserInfo(){
        // Precondition: UserManager must hold a User with a non-null user_id, otherwise the cast
        // or the !! throws; the request is bound to the application lifecycle rather than a
        // screen.
        EasyHttp.get(ApplicationLifecycle.getInstance())
            .api(GetUserInfoApi().apply { setUserAndTargetUserId((UserManager.getUserLiveData().value as User).user_id!!) })
            .request(object : HttpCallbackProxy<HttpData<User?>>(null){
                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    // On failure it calls itself again after 10000 ms on the calling thread's
                    // looper, and keeps doing so until a request succeeds, the ViewModel is
                    // cleared or no user is held.
                    val handler = Handler()
                    retryHandler = handler
                    handler.postDelayed({
                        if (!cleared && UserManager.getUserLiveData().value is User) {
                            fetchUserInfo()
                        }
                    }, 10000)
                }
                override fun onHttpSuccess(result: HttpData<User?>) {
                    super.onHttpSuccess(result)
                  // A non-null user replaces the one held by UserManager; a null payload leaves it
                  // unchanged.
                  result.data?.let {
                      UserManager.updateUser(it)
                  }
                }
            })
    }

    fun reportPlay(lifecycleOwner: LifecycleOwner,feedId:Int){

        // The outcome is not surfaced, because the callback only delegates to its base class.
        EasyHttp.post(lifecycleOwner)
            .api(ReportPlayApi().apply { resetPlayReport(feedId) })
            .request(
                InteractiveFictionReportCallback()
            )
    }

    fun reportShare(
        lifecycleOwner: LifecycleOwner,
        shareChannel: String,
        shareType: String,
        gameId: Int
    ){
        EasyHttp.post(lifecycleOwner)
            .api(ShareSuccessApi().setParams(shareChannel,shareType,gameId))
            .request(object : HttpCallbackProxy<HttpData<ShareSuccessBean?>?>(null){
                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    shareLiveData.postValue(null)
                }

                override fun onHttpSuccess(data: HttpData<ShareSuccessBean?>?) {
                    super.onHttpSuccess(data)
                    data?.data?.let {
                        shareLiveData.postValue(it)
                    }
                    // Runs on every successful share response, even when data is null.
                    fetchUserInfo()

                }
            })
    }

    override fun onCleared() {
        super.onCleared()
        cleared = true
        retryHandler?.removeCallbacksAndMessages(null)
    }


}
