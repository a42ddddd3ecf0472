/*
 * Handles a token-refresh response: when both result and data are present, it stores the new token
 * and expiry on the activity's shared request data and sends a JSON message built from the bean to
 * the main process, while failures only reach the base proxy.
 */
package com.velmerio.avg

import com.google.gson.Gson

import com.hjq.http.listener.HttpCallbackProxy
import com.belratro.xcommunity.net.api.BeanToJson
import com.belratro.xcommunity.net.bean.RefreshTokenBean
import com.belratro.xcommunity.net.config.HttpData

class RefreshTokenCallback(private val activity: MutualGameActivity) :
    HttpCallbackProxy<HttpData<RefreshTokenBean>>(null) {
    override fun onHttpFail(e: java.lang.Exception?) {
        super.onHttpFail(e)
    }
    override fun onHttpSuccess(result: HttpData<RefreshTokenBean>?) {
        super.onHttpSuccess(result)
        result?.run {
            this.data?.let { bean ->

                BeanToJson("refresh.TokenReq", bean).run {
                    activity.mHttpBaseDataBean.loginToken = bean.token
                    activity.mHttpBaseDataBean.tokenExpireTime = bean.token_expire_time
                    // Inside run, this is the BeanToJson wrapper, so the wrapper object is what
                    // gets serialized, not the bare bean.
                    GameServiceManage.sendMessageToMainProcess(Gson().toJson(this))
                }
            }

        }

    }
}
