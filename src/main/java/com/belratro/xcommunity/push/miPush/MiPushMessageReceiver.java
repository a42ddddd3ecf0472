/*
 * Broadcast receiver for MiPush events. Notification arrival, command results, pass-through
 * messages and registration results are received and left empty. A clicked notification only
 * produces a debug log under the tag MiPush. The private fields and the date helper are read by no
 * callback in this class.
 */
package com.belratro.xcommunity.push.miPush;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * MiPush广播接收器
 */
public class MiPushMessageReceiver extends PushMessageReceiver {


    private String mRegId;

    private String mAlias;

    private String mAccount;

    private String mStartTime;

    private String mEndTime;

    private String mTopic;

    @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd hh:mm:ss");
        return format.format(new Date());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    /**
     * 客户端向服务器发送命令后，服务器的响应
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {

    }

    /**
     * 接收服务器发来的透传消息
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {

    }

    /**
     * Only logs the message's toString under the tag MiPush; this receiver opens no screen when a
     * notification is clicked.
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // 用户点击通知栏后触发的函数

        Log.d("MiPush", "onNotificationMessageClicked is called. " +
                message.toString());


    }

    /**
     * 接收客户端向服务器发送注册命令后的响应。
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {

    }
}
