/*
 * Receives Honor push callbacks: data messages are only logged, while a new push token is passed
 * to the shared PushTokenManager.
 */
package com.belratro.xcommunity.push.hihonorPush;

import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;

import com.belratro.xcommunity.push.PushTokenManager;
import com.yy.comm.utils.LogUtils;

/**
 * 荣耀push
 */
public class MyHonorMsgService extends HonorMessageService {
    @Override
    public void onMessageReceived(HonorPushDataMsg message) {
        // Logs only the data payload; no notification or navigation is started here.
        LogUtils.i("HonorPush", "onMessageReceived:" + message.getData());
    }

    @Override
    public void onNewToken(String token) {
        LogUtils.i("HonorPush", "onNewToken:" + token);
        // Null or empty tokens stop here, so PushTokenManager.updateToken only ever receives a
        // non-empty token.
        if (token == null || token.isEmpty()) {
            return;
        }

        PushTokenManager.INSTANCE.updateToken(token);
    }
}
