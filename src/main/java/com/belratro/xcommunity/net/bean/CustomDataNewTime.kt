/*
 * Chat message for a launch-time notice: its preview is a fixed resource string, and it reports a
 * type code one higher than CustomData's.
 */
package com.belratro.xcommunity.net.bean

import com.belratro.xcommunity.CommunityApplication
import com.belratro.xcommunity.R
import com.yy.imui.message.bean.ChatCustomizeMsg

class CustomDataNewTime :ChatCustomizeMsg  {
    var ProjectId:Long = 0	// 所属星球ID

    override fun getDialogText(): String {
        // Ignores ProjectId; every instance shows the same text.
        return CommunityApplication.context.resources.getString(R.string.im_activity_launch_time)
    }

    override fun getMediaConstructor(): Int {
        return MediaConstructor
    }
    companion object{
        private const val MediaConstructor = 0x10000000 + 0x1022
        /**
         * Public read-only access to the private type code.
         */
        val MediaConstructor3: Int get() = MediaConstructor
    }
}
