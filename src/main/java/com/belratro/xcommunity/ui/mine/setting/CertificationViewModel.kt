/*
 * Sends the real-name verification request and reports the outcome through errorMessage, where
 * null stands for success and a string for failure. A success also starts a user-info fetch whose
 * response replaces the stored user through UserManager.
 */
package com.belratro.xcommunity.ui.mine.setting

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.HttpCallbackProxy
import com.belratro.xcommunity.CommunityApplication
import com.belratro.xcommunity.R
import com.belratro.xcommunity.net.api.GetUserInfoApi
import com.belratro.xcommunity.net.api.RealNameIdentityVerifyApi
import com.belratro.xcommunity.net.bean.User
import com.belratro.xcommunity.net.config.HttpData
import user.UserManager

class CertificationViewModel : ViewModel() {

    val errorMessage = MutableLiveData<String?>()

    fun verifyRealName(lifecycleOwner: LifecycleOwner, name: String, idNumber: String) {
        EasyHttp.post(lifecycleOwner)
            .api(RealNameIdentityVerifyApi().setNameAndIdNumber(name, idNumber))
            .request(object :
                HttpCallbackProxy<HttpData<*>>(null) {
                override fun onHttpSuccess(result: HttpData<*>) {
                    super.onHttpSuccess(result)
                    // Null is posted before the fetch starts, so the activity may finish before
                    // the user info arrives.
                    errorMessage.postValue(null)
                    fetchUserInfo()
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    // A failure without a message falls back to the server_error string, so a
                    // failure always posts text and the activity never reads it as success.
                    e?.message?.let {
                        errorMessage.postValue(it)
                    } ?: kotlin.run {
                        errorMessage.postValue(
                            CommunityApplication
                                .context.resources.getString(R.string.server_error)
                        )
                    }
                }
            })
    }

    class UserInfoCallback : HttpCallbackProxy<HttpData<User>>(null) {
        override fun onHttpSuccess(result: HttpData<User>) {
            super.onHttpSuccess(result)
            // A response without data leaves the stored user unchanged; failures do nothing beyond
            // the base handling.
            result.getData()?.let {
                UserManager.saveUser(it)
            }

        }

        override fun onHttpFail(e: Exception?) {
            super.onHttpFail(e)
        }
    }

    private fun fetchUserInfo(){
        // Bound to the application lifecycle rather than the activity, which finishes on success.
        // It needs UserManager to already hold a user with a non-null user_id.
        EasyHttp.get(ApplicationLifecycle.getInstance())
            .api(GetUserInfoApi().apply { setUserAndTargetUserId(UserManager.getUserInfo().value!!.user_id!!) })
            .request(UserInfoCallback())
    }
}
