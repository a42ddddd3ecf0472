package com.belratro.xcommunity.net.bean

import androidx.annotation.Keep

/**
 * Reply data of `msg/v1/unreadMsgNum`: the unread count of each message kind.
 */
@Keep
data class UnReadMsgBean(val unread_msgs: List<UnReadMsg>? = null) {

    @Keep
    data class UnReadMsg(val msg_type: String? = null, val unread_num: Int = 0)
}
