/*
 * Receives push data messages through the SDK's compatible callback service. Each message goes to
 * the base class and is then logged at debug level; the content string is read but nothing else
 * uses it.
 */
package com.belratro.xcommunity.push.oppoPush;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

import com.yy.comm.utils.LogUtils;

/**
 * OPPO push 消息服务
 */
public class PushMessageService extends CompatibleDataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        // The base class receives context.getApplicationContext() rather than the context passed
        // in.
        super.processMessage(context.getApplicationContext(), dataMessage);
        //OPPO PUSH 透传消息的接收
        String content = dataMessage.getContent();
        LogUtils.d("PushMessageService" + "  message" + dataMessage.toString());
    }
}
