/*
 * Sends a privacy visibility change to the server with a PUT request, and after it succeeds
 * reloads the current user's profile with a GET request. userData receives the reloaded User.
 * errorMessage receives only the failure message of the privacy update. Both requests are made
 * against the lifecycle owner passed in. Results are posted with postValue, so they can arrive off
 * the main thread.
 */
package com.belratro.xcommunity.ui.mine.setting

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.belratro.xcommunity.net.api.EditPrivacySetApi
import com.belratro.xcommunity.net.api.GetUserInfoApi
import com.belratro.xcommunity.net.bean.User
import com.belratro.xcommunity.net.config.HttpData

import user.UserManager

class PrivacySetViewModel : ViewModel(){
    val userData = MutableLiveData<User>()
    /**
     * Nullable because a failed request may carry no message; fetchUserInfo never writes here, so
     * only privacy update failures appear.
     */
    val errorMessage = MutableLiveData<String?>()

    /** 上传隐私设置 */
    fun updatePrivacySet(lifecycleOwner: LifecycleOwner, type: EditPrivacySetApi.PrivacyType) {
        EasyHttp.put(lifecycleOwner)
            .api(EditPrivacySetApi().apply { setPrivacyType(type) })
            .request(object : HttpCallbackProxy<HttpData<Any>>(null) {
                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    errorMessage.postValue(e?.message)
                }

                override fun onHttpSuccess(data: HttpData<Any>?) {
                    super.onHttpSuccess(data)
                    // 可见性变动后，需要重新获取用户信息更新
                    fetchUserInfo(lifecycleOwner)
                }
            })
    }

    /**
     * Needs a logged-in user: the id is read from UserManager's current user, and the double !!
     * throws if either the user or its user_id is null. On success the User is saved through
     * UserManager before it is posted to userData. A response with null data changes neither.
     */
    fun fetchUserInfo(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner)
            .api(GetUserInfoApi().apply { setUserAndTargetUserId(UserManager.userLiveData.value!!.user_id!!) })
            .request(object : HttpCallbackProxy<HttpData<User>>(null){
                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                }

                override fun onHttpSuccess(result: HttpData<User>) {
                    super.onHttpSuccess(result)
                    val user = result.data
                    if (user != null) {
                        UserManager.saveUser(user)
                        userData.postValue(user)
                    }
                }
            })
    }
}
