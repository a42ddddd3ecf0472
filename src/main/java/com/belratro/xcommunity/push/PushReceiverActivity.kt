/*
 * Handles a launch from a push notification. It first requires privacy consent, then watches the
 * stored user: with no user id it starts RegisterService; otherwise it refreshes the user from the
 * server and, after a 1.5 second wait, forwards the intent's extras and data to DeepLinkRouter and
 * closes. The privacyAccepted flag, set in the user-info callback, is shared with that delayed
 * step and suppresses the forwarding when true.
 */
package com.belratro.xcommunity.push

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.HttpCallbackProxy
import com.belratro.xcommunity.CommunityApplication
import com.belratro.xcommunity.databinding.ActivitySplashBinding
import com.belratro.xcommunity.net.api.GetUserInfoApi
import com.belratro.xcommunity.net.bean.User
import com.belratro.xcommunity.net.config.HttpData
import com.belratro.xcommunity.service.RegisterService
import com.belratro.xcommunity.ui.BaseActivity
import com.belratro.xcommunity.ui.dialog.SplPrivacyDialog
import deeplink.DeepLinkRouter
import user.UserManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PushReceiverActivity : BaseActivity<ActivitySplashBinding>() {

    /**
     * 用户信息接口返回已注册或新用户时置为 true，此时不再分发并关闭页面
     */
    private var privacyAccepted = false

    override fun initView() {
        // Without consent, the dialog must be accepted before any user lookup or app setup
        // happens.
        if (!UserManager.hasAgreedPrivacy()) {
            showPrivacyDialog()
        } else {
            checkRegister()
        }
    }

    private fun showPrivacyDialog() {
        SplPrivacyDialog(this) { agreed ->
            if (agreed) {
                // 已同意隐私协议,开始检查注册
                UserManager.setAgreedPrivacy(true)
                // initMainProcess runs right after consent is stored and before checkRegister.
                CommunityApplication.context.initMainProcess()
                checkRegister()
            } else {
                finish()
            }
        }.showPopupWindow()
    }

    private fun checkRegister() {
        UserManager.userLiveData().observe(this) { userinfo ->
            val userId = userinfo.user_id ?: 0
            // A null user_id is treated as 0, so both a missing id and a zero id lead to
            // registration instead of a lookup.
            if (userId == 0) {
                startService(Intent(this, RegisterService::class.java))
            } else {
                lifecycleScope.launch {
                    UserManager.markRegistering()
                    // This only starts the request; the callback sets privacyAccepted and saves
                    // the user later, and the flag is read only after the 1500 ms delay.
                    fetchUserInfo(userinfo.user_id!!)
                    //延迟执行下面的代码
                    delay(1500L)
                    if(!privacyAccepted){
                        // 分发 Push 数据
                        DeepLinkRouter.route(this@PushReceiverActivity, intent.extras, intent.data)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * 获取用户信息，失败时 5 秒后重试
     */
    private fun fetchUserInfo(user_id: Int) {
        EasyHttp.get(ApplicationLifecycle.getInstance())
            .api(GetUserInfoApi().apply { setUserAndTargetUserId(user_id) })
            .request(object : HttpCallbackProxy<HttpData<User>>(null) {

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    // Retries every 5 seconds until a request succeeds or the activity finishes.
                    this@PushReceiverActivity.lifecycleScope.launch {
                        delay(5000L)
                        if (!isFinishing) {
                            fetchUserInfo(user_id)
                        }
                    }
                }

                override fun onHttpSuccess(result: HttpData<User>) {
                    super.onHttpSuccess(result)
                    // 登录状态
                    if(result.isRegistered() || result.isNewUser()){
                        privacyAccepted = true
                    }

                    result.getData()?.let {
                        // The requested id is written onto the returned user before it is saved.
                        it.user_id = user_id
                        UserManager.saveUser(it)
                    }
                }
            })

    }

    override fun inflateBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }
}
