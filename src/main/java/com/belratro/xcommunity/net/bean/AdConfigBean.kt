package com.belratro.xcommunity.net.bean

import androidx.annotation.Keep

/**
 * Reply data of `ad/v1/ads`: the rewarded ads on offer, one per place in the app. An ad pays
 * cost of currency_type, can be watched max_watch_times a day, and again only period seconds
 * after the last watch.
 */
@Keep
data class AdConfigBean(val ads: List<AdConfigItem>? = null) {

    @Keep
    data class AdConfigItem(
        val location: String? = null,
        val ad_unit_id: String? = null,
        val cost: Int = 0,
        val currency_type: String? = null,
        val max_watch_times: Int = 0,
        var watched_times: Int = 0,
        val period: Long = 0L
    )

    /** Where an ad is shown (AdConfigItem.location). */
    enum class AdLocation(val value: String) {
        SHOP_EXCHANGE("SHOP_EXCHANGE")
    }
}
