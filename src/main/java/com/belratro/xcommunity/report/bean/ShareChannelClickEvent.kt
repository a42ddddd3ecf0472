/*
 * Analytics event: the user picked a share channel (ShareChannelFinshEvent reports how it ended).
 */
package com.belratro.xcommunity.report.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ShareChannelClickEvent(
    val project_type: String?,
    val project_id: Int,
    val project_name: String?,
    /** a ShareTarget value */
    val target: String,
    /** a ShareTypeStyle value */
    val share_type: String,
    val edit_project_id: Long,
    /** share reward, 0 when none */
    val amount: Int,
    val amount_type: String?,
    /** a Source value */
    val source: String,
    val chapter_id: Int = 0,
    val chapter_name: String = "",
    val chapter_order_no: Int = 0
) : Parcelable {

    /** Where the work was shared to. */
    enum class ShareTarget(val value: String) {
        WECHAT("WECHAT"), MOMENTS("MOMENTS"), QQ("QQ"), WEIBO("WEIBO"), XHS("XHS"), LINK("LINK"),
        POSTER("POSTER"), SAVE("SAVE"), IM("IM"), COMPLAINT("COMPLAINT")
    }

    /** What was shared: a link, or a poster with or without the encoded QR code. */
    enum class ShareTypeStyle(val value: String) {
        LINK("LINK"), POSTER_ENCODE("POSTER_ENCODE"), POSTER_NO_ENCODE("POSTER_NO_ENCODE")
    }

    /** Where the share started. */
    enum class Source(val value: String) {
        WORK_DETAIL("WORK_DETAIL"), READ_WORK("READ_WORK")
    }
}
