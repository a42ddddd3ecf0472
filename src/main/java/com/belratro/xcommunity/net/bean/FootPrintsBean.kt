package com.belratro.xcommunity.net.bean

import androidx.annotation.Keep

/**
 * Reply data of `feed/v1/footPrints`: the tabs (footprint kinds) and one page of footprints, the
 * comments, replies and likes a user left on works.
 */
@Keep
data class FootPrintsBean(
    val foot_prints: List<FootPrintItem>? = null,
    val foot_print_types: List<FootPrintTypeBean>? = null
) {

    @Keep
    data class FootPrintTypeBean(
        val foot_print_type: String = "",
        val foot_print_type_name: String = ""
    )

    /** foot_print_type values. */
    enum class FootPrintType(val value: String) {
        LIKE("LIKE"), COMMENT_OR_REPLY("COMMENT_OR_REPLY")
    }

    /**
     * A comment (comment_id > 0) or reply (reply_id > 0) by user, answering target_user, on the
     * work feed_id; url is its picture, if any.
     */
    @Keep
    data class FootPrintItem(
        val comment_id: Int = 0,
        val reply_id: Int = 0,
        val feed_id: Int = 0,
        val feed_sub_type: String? = null,
        val feed_sub_type_name: String? = null,
        val title: String? = null,
        val content: String? = null,
        val cover_img: String? = null,
        val url: String? = null,
        val create_time: Long = 0L,
        var likes_num: Int = 0,
        var liked: Boolean = false,
        val user: User = User(),
        val target_user: User? = null
    )
}
