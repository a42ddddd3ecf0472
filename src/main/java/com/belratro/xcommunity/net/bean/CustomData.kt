/*
 * Chat message body for a shared feed item: callers fill the feed fields, getDialogText builds the
 * preview line from them, and getMediaConstructor returns a fixed type code.
 */
package com.belratro.xcommunity.net.bean

import com.belratro.xcommunity.CommunityApplication
import com.belratro.xcommunity.R
import com.yy.imui.message.bean.ChatCustomizeMsg

class CustomData : ChatCustomizeMsg {
    var feed_id = 0	// 动态uid
    var feed_type = ""	// Feed类型
    var title = ""	// 信息标题
    var desc = ""	// 正文内容
    var img = ""	// 图片链接
    var feed_type_name = ""	// Feed类型名称
    var feed_sub_type = ""	// Feed子类型
    var project_id:Long = 0	// 所属星球ID
    var feed_sub_type_name = ""	// Feed子类型名称

    override fun getDialogText(): String {
        // Sub-type name and title fill the resource's format arguments in that order; unset fields
        // stay as empty strings.
        return CommunityApplication.context.resources.getString(R.string.messagelist_item_share_module_title,feed_sub_type_name,title)
    }

    override fun getMediaConstructor(): Int {
        return MediaConstructor
    }
    companion object{
        private const val MediaConstructor = 0x10000000 + 0x1021
        /**
         * Public read-only access to the private type code.
         */
        val MediaConstructor2: Int get() = MediaConstructor
    }
}
