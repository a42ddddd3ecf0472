/*
 * Analytics event: a work was shared (share_type says how, e.g. to an in-app friend).
 */
package com.belratro.xcommunity.report.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ShareEvent(
    val project_type: String?,
    val project_id: Int,
    val project_name: String?,
    /** a ReportShareType value */
    val share_type: String
) : Parcelable {

    enum class ReportShareType(val value: String) {
        IM("IM")
    }
}
