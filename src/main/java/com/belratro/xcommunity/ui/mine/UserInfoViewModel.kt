/*
 * Fetches one user's profile and blocks or unblocks that user, reporting the outcome through
 * LiveData. Every request failure posts the exception message to errorMessage. actionSuccess
 * carries the resulting block state: blockUser posts true and unblockUser posts false, each only
 * after its server call succeeds. Its value therefore tells which action completed, not whether
 * one succeeded, and failures never post to it.
 */
package com.belratro.xcommunity.ui.mine

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.belratro.xcommunity.net.api.BlockUserApi
import com.belratro.xcommunity.net.api.GetUserInfoApi
import com.belratro.xcommunity.net.api.UnblockUserApi
import com.belratro.xcommunity.net.bean.User
import com.belratro.xcommunity.net.config.HttpData

class UserInfoViewModel : ViewModel() {

    /**
     * Set only when a response carries non-null data; a success with empty data leaves the
     * previous user in place.
     */
    val user = MutableLiveData<User>()
    val errorMessage = MutableLiveData<String>()
    private val blockState = MutableLiveData<Boolean>()
    val actionSuccess = MutableLiveData<Boolean>()

    fun blockUser(lifecycleOwner: LifecycleOwner, userId: Int) {
        EasyHttp.post(lifecycleOwner)
            .api(BlockUserApi().setTargetUserId(userId))
            .request(object : HttpCallbackProxy<HttpData<Any>>(null) {
                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    errorMessage.postValue(e?.message)
                }

                // Posts true only after the block call succeeds, never beforehand.
                override fun onHttpSuccess(result: HttpData<Any>) {
                    super.onHttpSuccess(result)
                    actionSuccess.postValue(true)
                }
            })
    }

    fun loadUserInfo(lifecycleOwner: LifecycleOwner, userId: Int) {
        EasyHttp.get(lifecycleOwner)
            .api(GetUserInfoApi().apply { setTargetUserId(userId) })
            .request(object : HttpCallbackProxy<HttpData<User>>(null) {
                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    errorMessage.postValue(e?.message)
                }

                override fun onHttpSuccess(result: HttpData<User>) {
                    super.onHttpSuccess(result)
                    result.data?.let {
                        user.postValue(it)
                    }
                }
            })
    }

    fun unblockUser(lifecycleOwner: LifecycleOwner, userId: Int) {
        EasyHttp.post(lifecycleOwner)
            .api(UnblockUserApi().setTargetUserId(userId))
            .request(object : HttpCallbackProxy<HttpData<Any>>(null) {
                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    errorMessage.postValue(e?.message)
                }

                // Posts false to mark the user as now unblocked.
                override fun onHttpSuccess(result: HttpData<Any>) {
                    super.onHttpSuccess(result)
                    actionSuccess.postValue(false)
                }
            })
    }
}
