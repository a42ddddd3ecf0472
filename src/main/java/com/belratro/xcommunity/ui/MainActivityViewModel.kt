/*
 * Loads start-up data for the main screen over EasyHttp and passes it on. Version and activity
 * info go to LiveData for the screen to observe, while app config and user info are stored in
 * UserManager. The two LiveData requests are bound to the caller's lifecycle owner; the other two
 * are bound to the application lifecycle instead. A successful response whose body or data is null
 * is ignored, so the last value stays in place. The two UserManager requests schedule a retry
 * after each failure.
 */
package com.belratro.xcommunity.ui

import android.os.Handler
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.HttpCallbackProxy
import com.belratro.xcommunity.net.api.AppConfigApi
import com.belratro.xcommunity.net.api.GetUserInfoApi
import com.belratro.xcommunity.net.api.OperationalActivitiesApi
import com.belratro.xcommunity.net.api.UpdateVersionApi
import com.belratro.xcommunity.net.bean.AppConfigBean
import com.belratro.xcommunity.net.bean.OperationalActivitiesBean
import com.belratro.xcommunity.net.bean.UpdateVersionBean
import com.belratro.xcommunity.net.bean.User
import com.belratro.xcommunity.net.config.HttpData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import user.UserManager

class MainActivityViewModel : ViewModel() {


    //最新版本信息
    val updateVersionLiveData = MutableLiveData<UpdateVersionBean>()

    //运营活动信息
    val operationalActivitiesLiveData = MutableLiveData<OperationalActivitiesBean>()

    //页码
    var pageIndex = 1


    fun fetchUpdateVersion(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner).api(UpdateVersionApi())
            .request(object : HttpCallbackProxy<HttpData<UpdateVersionBean>>(null) {
                override fun onHttpSuccess(data: HttpData<UpdateVersionBean>?) {
                    super.onHttpSuccess(data)
                    data?.let {
                        val bean = it.data
                        if (bean != null) {
                            // postValue is used instead of setValue, so observers get the update
                            // on the main thread whatever thread this callback runs on.
                            updateVersionLiveData.postValue(bean)
                        }
                    }

                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                }
            })
    }

    fun fetchAppConfig() {
        EasyHttp.get(ApplicationLifecycle.getInstance()).api(AppConfigApi())
            .request(object : HttpCallbackProxy<HttpData<AppConfigBean>>(null) {
                override fun onHttpSuccess(data: HttpData<AppConfigBean>?) {
                    super.onHttpSuccess(data)
                    data?.let {
                        val bean = it.data
                        if (bean != null) {
                            UserManager.setAppConfig(bean)
                        }
                    }

                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    // The retry runs in viewModelScope, so the pending 5000 ms delay and the
                    // repeat call are cancelled when the ViewModel is cleared; each failure
                    // schedules one more attempt.
                    viewModelScope.launch {
                        delay(5000)
                        fetchAppConfig()
                    }
                }
            })
    }

    fun fetchOperationalActivities(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner).api(OperationalActivitiesApi())
            .request(object : HttpCallbackProxy<HttpData<OperationalActivitiesBean>>(null) {
                override fun onHttpSuccess(data: HttpData<OperationalActivitiesBean>?) {
                    super.onHttpSuccess(data)
                    data?.let {
                        val bean = it.data
                        if (bean != null) {
                            operationalActivitiesLiveData.postValue(bean)
                        }
                    }

                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                }
            })
    }

    /**
     * 获取用户信息
     */
    fun fetchUserInfo() {
        // Precondition: UserManager must already hold a user with a non-null user_id, or the !!
        // throws NullPointerException before any request is sent.
        EasyHttp.get(ApplicationLifecycle.getInstance()).api(
            GetUserInfoApi().apply { setUserAndTargetUserId(UserManager.getUserLiveData().value!!.user_id!!) }
        )
            .request(object : HttpCallbackProxy<HttpData<User>>(null) {
                override fun onHttpSuccess(result: HttpData<User>) {
                    super.onHttpSuccess(result)
                    val user = result.data
                    if (user != null) {
                        UserManager.updateUser(user)
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    // Retries 10000 ms after each failure through a Handler instead of
                    // viewModelScope, so this retry is not cancelled when the ViewModel is
                    // cleared.
                    Handler().postDelayed({
                        fetchUserInfo()
                    }, 10000)
                }
            })
    }




}
