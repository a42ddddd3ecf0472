/*
 * Exchanges gems on the shop screen, then refreshes the stored user so the balances reflect the
 * exchange. exchangeGems hands the result to ExchangeCallback, which calls back into fetchUserInfo
 * on success. fetchUserInfo saves the user into UserManager and keeps calling itself until that
 * succeeds.
 */
package com.belratro.xcommunity.ui.mine.topup

import android.os.Handler
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.belratro.xcommunity.net.api.GemExChangeApi
import com.belratro.xcommunity.net.api.GetUserInfoApi
import com.belratro.xcommunity.net.bean.User
import com.belratro.xcommunity.net.config.HttpData
import user.UserManager

class TopUpActivityViewModel : ViewModel() {
    //兑换
    fun exchangeGems(lifecycleOwner: LifecycleOwner, amount: Int) {
        EasyHttp.post(lifecycleOwner)
            .api(
                GemExChangeApi().setExchangeParams(
                    amount,
                    0,
                    GemExChangeApi.GemExChangeSource.MANUAL_EXCHANGE_PAGE_SHOP
                )
            )
            .request(ExchangeCallback(amount, this, lifecycleOwner))
    }

    // Retries until the user info is loaded
    fun fetchUserInfo(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner)
            .api(GetUserInfoApi().apply { setUserAndTargetUserId(UserManager.getUserId()) })
            .request(object : HttpCallbackProxy<HttpData<User>>(null) {
                override fun onHttpSuccess(result: HttpData<User>) {
                    super.onHttpSuccess(result)
                    result.data?.let {
                        UserManager.saveUser(it)
                    } ?: Handler().postDelayed({ fetchUserInfo(lifecycleOwner) }, 5000)
                }

                override fun onHttpFail(e: Exception) {
                    super.onHttpFail(e)
                    // The no-argument Handler posts on the calling thread's looper, so each
                    // failure retries on that thread five seconds later.
                    Handler()
                        .postDelayed({ fetchUserInfo(lifecycleOwner) }, 5000)
                }
            })
    }

}
