/* Stand-in for the vivo push SDK's OpenClientPushMessageReceiver (com.vivo.push, not served): the receiver base the
 * SDK's push service broadcasts to. No vivo service runs here; a broadcast with these extras reaches the callbacks. */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    /** Extras: "regId" (a new registration id), "message" (pass-through), "notification" (arrived in foreground). */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("regId")) {
            onReceiveRegId(context, intent.getStringExtra("regId"));
        }
        if (intent.hasExtra("message")) {
            onTransmissionMessage(context, new UnvarnishedMessage(intent.getStringExtra("message")));
        }
        if (intent.hasExtra("notification")) {
            onForegroundMessageArrived(new UPSNotificationMessage(intent.getStringExtra("notification")));
        }
    }

    public abstract void onTransmissionMessage(Context context, UnvarnishedMessage message);

    public abstract void onForegroundMessageArrived(UPSNotificationMessage message);

    public abstract void onReceiveRegId(Context context, String regId);
}
