/*
 * Carries a share's status, feed id, channel, source, style and activity name.
 */
package com.belratro.xcommunity.event.bean

data class ShareInWeiChatFinshEvent(val status: Int,val feedsId:Int, val shareChannel: String,val shareSource:String,val shareTypeStyle: String,val activityName:String)
