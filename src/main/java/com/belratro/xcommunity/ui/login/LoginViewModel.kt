/*
 * Runs the phone-number login flow and the account actions with EasyHttp requests, and publishes
 * each outcome through MutableLiveData fields that the UI observes. A verification code is
 * requested first, then login posts the number and the code. On success the login result is stored
 * through UserManager, and the user profile and app config are then fetched side by side. The
 * profile request is bound to the caller's lifecycle. App config is bound to the application
 * lifecycle and retries every five seconds until it succeeds. Logout and account deletion share
 * one success path: clear the local database, start RegisterService and relaunch login.
 */
package com.belratro.xcommunity.ui.login

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.HttpCallbackProxy
import com.belratro.xcommunity.CommunityApplication
import com.belratro.xcommunity.R
import com.belratro.xcommunity.net.api.AppConfigApi
import com.belratro.xcommunity.net.api.DelAccountApi
import com.belratro.xcommunity.net.api.GetUserInfoApi
import com.belratro.xcommunity.net.api.LoginApi
import com.belratro.xcommunity.net.api.LoginOutApi
import com.belratro.xcommunity.net.api.OperationalActivitiesLoginApi
import com.belratro.xcommunity.net.api.RequestVerificationCodeApi
import com.belratro.xcommunity.net.bean.AppConfigBean
import com.belratro.xcommunity.net.bean.LoginBean
import com.belratro.xcommunity.net.bean.OperationalActivitiesBean
import com.belratro.xcommunity.net.bean.User
import com.belratro.xcommunity.net.bean.VerificationCodeBean
import com.belratro.xcommunity.net.config.HttpData
import com.belratro.xcommunity.net.exception.BlockedException
import com.belratro.xcommunity.service.RegisterService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import database.DatabaseManager
import com.belratro.xcommunity.ui.login.LoginLauncher
import app.ui.layout.ToastHelper
import user.UserManager

/**
 * Keeps no request state of its own, so repeated calls build independent requests and callbacks,
 * and the last value posted to a shared LiveData is what observers end up with.
 */
class LoginViewModel : ViewModel() {

    /**
     * These are written only with postValue, which may be called from any thread and hands the
     * newest value to observers on the main thread; errorMessage can carry null when an exception
     * has no message.
     */
    val verificationCode = MutableLiveData<VerificationCodeBean>()
    val user = MutableLiveData<User>()
    val errorMessage = MutableLiveData<String>()
    val blockedMessage = MutableLiveData<String>()
    val operationalActivities = MutableLiveData<OperationalActivitiesBean>()

    /**
     * 获取验证码
     * phoneNumS：手机号
     */
    fun requestVerificationCode(lifecycleOwner: LifecycleOwner, phoneNumS: String) {
        // The number is sent as a Long, so input that is not a plain integer, such as "12a4",
        // posts the string-resource error here and no request is made.
        val phoneNum = try {
            phoneNumS.toLong()
        } catch (error: NumberFormatException) {
            val sRes = CommunityApplication.context.resources
            val message = sRes.getString(R.string.request_phone_num_error)
            errorMessage.postValue(message)
            return
        }

        EasyHttp.get(lifecycleOwner)
            .api(RequestVerificationCodeApi().apply { setPhoneNumber(phoneNum.toString()) })
            .request(object  : HttpCallbackProxy<HttpData<VerificationCodeBean>>(null) {
            override fun onHttpSuccess(data: HttpData<VerificationCodeBean>?) {
                super.onHttpSuccess(data)
                val context = CommunityApplication.context
                val message = context.getString(R.string.verification_code_ok)
                // The toast is shown even when the response has no data; in that case nothing is
                // posted to verificationCode.
                ToastHelper.show(message)
                val bean = data?.getData() ?: return
                verificationCode.postValue(bean)
            }

            override fun onHttpFail(e: java.lang.Exception?) {
                super.onHttpFail(e)
                errorMessage.postValue(e?.message)
            }
        })
    }

    /**
     * 登录
     * phoneNum：手机号
     * code：验证码
     */
    fun login(lifecycleOwner: LifecycleOwner, phoneNum: String, code: String) {
        EasyHttp.post(lifecycleOwner)
            .api(LoginApi().apply { setVerificationLogin(phoneNum, code) })
            .request(object  : HttpCallbackProxy<HttpData<LoginBean>>(null) {

            override fun onHttpFail(e: java.lang.Exception?) {
                super.onHttpFail(e)
                // Blocked-account failures go only to blockedMessage, and every other failure,
                // including a null exception, goes to errorMessage.
                if (e is BlockedException) {
                    blockedMessage.postValue(e.message)
                } else {
                    errorMessage.postValue(e?.message)
                }
            }

            override fun onHttpSuccess(data: HttpData<LoginBean>?) {
                super.onHttpSuccess(data)
                val bean = data?.getData() ?: return
                // The login result is saved before either follow-up request starts; the profile
                // and config requests then run with no ordering between them.
                UserManager.saveLoginBean(bean)

                fetchUserInfo(lifecycleOwner, bean)
                fetchAppConfig()
            }
        })
    }

    /**
     * 获取用户信息
     * loginBean 用户登录后返回的用户基本信息
     */
    private fun fetchUserInfo(lifecycleOwner: LifecycleOwner, loginBean: LoginBean) {
        EasyHttp.get(lifecycleOwner)
            .api(GetUserInfoApi().apply { setUserAndTargetUserId(loginBean.user_id) })
            .request(object : HttpCallbackProxy<HttpData<User>>(null) {
            override fun onHttpSuccess(result: HttpData<User>) {
                super.onHttpSuccess(result)
                val userProfile = result.getData() ?: return
                // The id from the login response replaces whatever id the profile carries, so the
                // saved and posted user always match the account just logged in.
                userProfile.user_id = loginBean.user_id
                UserManager.saveUser(userProfile)
                user.postValue(userProfile)
            }

            override fun onHttpFail(e: Exception?) {
                super.onHttpFail(e)
                errorMessage.postValue(e?.message)
            }
        })
    }

    /**
     * 获取App所有配置
     */
    private fun fetchAppConfig() {
        // It is bound to the application lifecycle rather than the caller's, so it is not tied to
        // the login screen's lifecycle.
        EasyHttp.get(ApplicationLifecycle.getInstance())
            .api(AppConfigApi())
            .request(object : HttpCallbackProxy<HttpData<AppConfigBean>>(null) {

                override fun onHttpSuccess(data: HttpData<AppConfigBean>?) {
                    super.onHttpSuccess(data)
                    val  bean = data?.getData() ?: return
                    UserManager.saveAppConfig(bean)
                }

                override fun onHttpFail(e: java.lang.Exception?) {
                    super.onHttpFail(e)
                    //每间隔5000ms左右重新再请求一次
                    viewModelScope.launch {
                        delay(5000)
                        fetchAppConfig()
                    }
                }
            })
    }

    fun fetchOperationalActivities(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner)
            .api(OperationalActivitiesLoginApi())
            .request(object : HttpCallbackProxy<HttpData<OperationalActivitiesBean>>(null) {

                override fun onHttpSuccess(data: HttpData<OperationalActivitiesBean>?) {
                    super.onHttpSuccess(data)
                    val bean = data?.getData()
                    // Observers receive null both when the body lacks data and, in onHttpFail,
                    // when the request fails, so null means there is no activity to show.
                    if (bean != null) {
                        operationalActivities.postValue(bean)
                    } else {
                        operationalActivities.postValue(null)
                    }
                }

                override fun onHttpFail(e: java.lang.Exception?) {
                    super.onHttpFail(e)
                    operationalActivities.postValue(null)
                }
            })
    }

    fun logout(lifecycleOwner: LifecycleOwner, context: Context) {

        EasyHttp.post(lifecycleOwner).api(LoginOutApi()).request(object  : HttpCallbackProxy<HttpData<Any>>(null) {
            override fun onHttpSuccess(t: HttpData<Any>?) {
                super.onHttpSuccess(t)
                // Local data is cleared only after the server confirms the logout; on failure
                // nothing local changes and only the error is posted.
                DatabaseManager.getInstance().clear()
                context.startService(Intent(context, RegisterService::class.java))
                LoginLauncher.launch()
            }

            override fun onHttpFail(e: java.lang.Exception?) {
                super.onHttpFail(e)
                errorMessage.postValue(e?.message)
            }
        })
    }


    fun deleteAccount(lifecycleOwner: LifecycleOwner, context: Context) {

        EasyHttp.post(lifecycleOwner).api(DelAccountApi()).request(object  : HttpCallbackProxy<HttpData<Any>>(null) {
            override fun onHttpSuccess(t: HttpData<Any>?) {
                super.onHttpSuccess(t)
                // This is the same success path as logout: local data is cleared, RegisterService
                // is started and login is relaunched, but only once the server accepts the
                // deletion.
                DatabaseManager.getInstance().clear()
                context.startService(Intent(context, RegisterService::class.java))
                LoginLauncher.launch()
            }

            override fun onHttpFail(e: java.lang.Exception?) {
                super.onHttpFail(e)
                errorMessage.postValue(e?.message)
            }
        })
    }
}
