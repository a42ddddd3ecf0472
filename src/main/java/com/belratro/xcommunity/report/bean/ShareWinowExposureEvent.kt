/*
 * Analytics event: a share window (the channel grid or the poster screen) was shown.
 */
package com.belratro.xcommunity.report.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ShareWinowExposureEvent(
    val feed_sub_type: String?,
    val feed_id: Int,
    val title: String?,
    /** a WindowType value */
    val window_type: String,
    val project_id: Long,
    val reward_num: Int,
    val reward_currency_type: String?,
    /** a ShareChannelClickEvent.Source value */
    val source: String,
    val chapter_id: Int = 0,
    val chapter_name: String = "",
    val chapter_order_no: Int = 0
) : Parcelable {

    enum class WindowType(val value: String) {
        GRID("GRID"), POSTER("POSTER")
    }
}
