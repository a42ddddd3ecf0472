/*
 * Supplies the network layer with host-app state: the request handler, version, user, device,
 * report config and tokens, plus login and token-refresh hooks.
 */
package com.belratro.xcommunity.net

import com.hjq.http.config.IRequestHandler
import com.belratro.xcommunity.net.bean.ReportConfigBean
import com.belratro.xcommunity.net.bean.User

interface NetTransitInterface {
    // Declared as getter functions: the host (MutualGameActivity) implements them that way.
    fun getRequestHandler(): IRequestHandler?

    fun getVersionName(): String

    fun getUserId(): Int

    fun getDeveiceId(): String

    fun getReportConfigBean(): ReportConfigBean?

    fun setReportConfigBean(reportConfig: ReportConfigBean)

    /**
     * BaseReportApi compares this with the count of days since the epoch, so it must return a day
     * number.
     */
    fun getIsFirstDay(): Long

    fun getLoginToken(): String

    fun getTokenExpireTime(): Long

    fun isLoginedUser(): Boolean

    fun refreshToken()

    fun toLogin()

    fun setUser(user: User)
}
