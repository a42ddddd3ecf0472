/*
 * Requests activity/v1/activities with no fields beyond BaseApi's.
 */
package com.belratro.xcommunity.net.api

/**
 * 运营活动
 */
class OperationalActivitiesApi : BaseApi() {

    override fun getApi() = "activity/v1/activities"
}
