/*
 * Analytics event: a work was opened from a list; source says from where.
 */
package com.belratro.xcommunity.report.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class WorkClickEvent(
    val workType: String?,
    val workId: Int,
    val workName: String?,
    /** a Source value */
    val source: String?
) : Parcelable {

    enum class Source(val value: String) {
        FOOTPRINT("FOOTPRINT"), CHARACTER_HOME_PAGE("CHARACTER_HOME_PAGE"), MOMENTS_TO_WORK("MOMENTS_TO_WORK")
    }
}
