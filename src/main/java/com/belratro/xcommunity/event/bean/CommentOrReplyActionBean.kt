/*
 * EventBus event: a comment (commentId) or a reply (replyId) was added or deleted; the other id is
 * 0. Lists that show it (footprints, comment lists) refresh or drop the row.
 */
package com.belratro.xcommunity.event.bean

data class CommentOrReplyActionBean(val commentId: Int, val replyId: Int, val actionType: ActionType) {

    enum class ActionType {
        ADD, DEL
    }
}
