/*
 * Receives app-defined pass-through data messages from the push SDK. The base class processes each
 * message with the context it was given, and the whole message is then logged at debug level.
 */
package com.belratro.xcommunity.push.oppoPush;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

import com.yy.comm.utils.LogUtils;

/**
 * OPPO 自定义app 消息
 */
public class AppPushMessageService extends DataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        // The base class gets the caller's context unchanged, unlike PushMessageService, which
        // passes the application context.
        super.processMessage(context, dataMessage);
        //APP 自定义透传消息的接收
        String content = dataMessage.getContent();
        LogUtils.d("AppPushMessageService" + "  message" + dataMessage.toString());
    }

}
