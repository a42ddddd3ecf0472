/*
 * Receives game messages, logs each one as JSON, and then hands it to a MessageDispatcher that
 * runs on the activity's UI thread, because the dispatcher touches views.
 */
package com.yy.imui.play

import com.alibaba.fastjson.JSON
import com.ixvozo.server.common.GameMessageListen
import com.ixvozo.server.message.receive.BaseReceiveMessage
import com.yy.comm.utils.LogUtils

class MessageListener(val activity: ChatPlayActivity) : GameMessageListen {
    override fun onReceiveMessage(message: BaseReceiveMessage) {
        LogUtils.log("-----onReceiveMessage --  " + JSON.toJSONString(message))
        activity.runOnUiThread(
            MessageDispatcher(
                this,
                message
            )
        )
    }

}
