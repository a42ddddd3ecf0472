/*
 * Handles vivo push client callbacks by logging them. Pass-through messages, foreground messages
 * that are not displayed and registration ids each produce one debug line. Nothing is stored or
 * forwarded to other classes.
 */
package com.belratro.xcommunity.push.vivoPush;

import android.content.Context;
import android.util.Log;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

/**
 * vivo push
 */
public class VivoPushMessageReceiverImpl extends OpenClientPushMessageReceiver {

    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
        // Logs only the text returned by getMessage(), not the whole message object.
        Log.d("OpenClientPushMessageReceiverImpl", " onTransmissionMessage= " + message.getMessage());
    }

    @Override
    public void onForegroundMessageArrived(UPSNotificationMessage message) {
        // String concatenation writes the message's toString into the log.
        Log.d("OpenClientPushMessageReceiverImpl", " 收到前台不展示消息 onForegroundMessageArrived= " + message);
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        // The registration id is only logged; this class does not keep it or send it anywhere.
        Log.d("PushMessageReceiverImpl", " onReceiveRegId= " + regId);
    }

}
