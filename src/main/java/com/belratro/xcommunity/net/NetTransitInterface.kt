/*
 * Supplies the network layer with host-app state: the request handler, version, user, device,
 * report config and tokens, plus login and token-refresh hooks.
 */
package com.belratro.xcommunity.net

import com.hjq.http.config.IRequestHandler
import com.belratro.xcommunity.net.bean.ReportConfigBean
import com.belratro.xcommunity.net.bean.User

interface NetTransitInterface {
    val requestHandler: IRequestHandler

    val versionName: String

    val userId: Int

    val deveiceId: String

    var reportConfigBean: ReportConfigBean

    /**
     * BaseReportApi compares this with the count of days since the epoch, so it must return a day
     * number.
     */
    fun getIsFirstDay(): Long

    val loginToken: String

    val tokenExpireTime: Long

    fun isLoginedUser(): Boolean

    fun refreshToken()

    fun toLogin()

    fun setUser(user: User)
}
