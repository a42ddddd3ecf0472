/*
 * Requests activity/v1/independentActivities, with no fields of its own beyond BaseApi.
 */
package com.belratro.xcommunity.net.api

/**
 * 登录界面运营活动
 */
class OperationalActivitiesLoginApi : BaseApi() {
    override fun getApi() = "activity/v1/independentActivities"
}
