package com.belratro.xcommunity.net.bean

import androidx.annotation.Keep

/**
 * Reply data of `activity/v1/activities` and `activity/v1/independentActivities`: the login
 * reward activities; each pays cost of currency_type (a PurchaseApi.CostType value).
 */
@Keep
data class OperationalActivitiesBean(val activities: List<Activities>? = null) {

    @Keep
    data class Activities(
        val cost: Int = 0,
        val currency_type: String? = null
    )
}
