package com.belratro.xcommunity.net.bean

import androidx.annotation.Keep

/**
 * Reply data of `user/v1/characterUserInfo`: the home page of a story character and the work
 * (feed_id, feed_title) it belongs to; met_days_num counts the days since the reader met it.
 */
@Keep
data class CharacterInfoBean(
    val homepage_img: String = "",
    val avatar_url: String = "",
    val nickname: String = "",
    val feed_title: String = "",
    val introduction: String = "",
    val met_days_num: Int = 0,
    val feed_id: Int = 0
)
