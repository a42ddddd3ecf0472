package com.belratro.xcommunity.net.bean

import androidx.annotation.Keep

/**
 * Reply data of `feed/v1/replies`: one page of replies. The server does not repeat the comment
 * id, so the caller sets commentId to the comment it asked about before posting the bundle on.
 */
@Keep
data class ReplyCommentsBundle(
    var commentId: Int? = null,
    val replies: List<CommentReplyBean> = emptyList()
)
