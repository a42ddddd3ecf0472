/*
 * Handles the gem exchange response. On success it toasts the gold gained and asks the view model
 * to reload user info, and on failure it toasts the error message.
 */
package com.belratro.xcommunity.ui.mine.topup

import androidx.lifecycle.LifecycleOwner
import com.hjq.http.listener.HttpCallbackProxy
import com.belratro.xcommunity.CommunityApplication
import com.belratro.xcommunity.R
import com.belratro.xcommunity.net.config.HttpData
import app.ui.layout.ToastHelper
import user.UserManager

internal class ExchangeCallback(private val amount: Int,
                                private val vm: TopUpActivityViewModel,
                                private val lifecycleOwner: LifecycleOwner) : HttpCallbackProxy<HttpData<Any?>>(
    null) {

    override fun onHttpSuccess(result: HttpData<Any?>?) {
        super.onHttpSuccess(result)
        // Gold gained is the gem amount times the configured rate, so 3 gems at a golds_per_stone
        // of 10 shows 30.
        ToastHelper.show(
            CommunityApplication.context.resources.getString(
                R.string.res_gain_coin,
                amount * UserManager.getConfig().golds_per_stone)
        )
        // Reloads the user so the cached balance picks up the exchange.
        vm.fetchUserInfo(lifecycleOwner)
    }

    override fun onHttpFail(e: Exception?) {
        super.onHttpFail(e)
        ToastHelper.show(e?.message)
    }

}
