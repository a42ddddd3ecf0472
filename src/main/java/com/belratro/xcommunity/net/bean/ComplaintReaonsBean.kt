package com.belratro.xcommunity.net.bean

import androidx.annotation.Keep

/**
 * Reply data of `base/v1/complaintReasons`: the reasons a report can be filed for.
 */
@Keep
data class ComplaintReaonsBean(val reasons: List<String> = emptyList())
