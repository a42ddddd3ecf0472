/* Stand-in for MiPush's PushMessageReceiver (com.xiaomi.mipush.sdk, not served): the receiver base the MiPush
 * service broadcasts to. No MiPush service runs here; a broadcast with these extras reaches the callbacks. */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    /**
     * Extras: "command" (+ "argument"; "register" also reports a register result), "passThrough", "arrived" and
     * "clicked" (a message's content).
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String command = intent.getStringExtra("command");
        if (command != null) {
            MiPushCommandMessage message = new MiPushCommandMessage(command, intent.getStringExtra("argument"));
            onCommandResult(context, message);
            if ("register".equals(command)) {
                onReceiveRegisterResult(context, message);
            }
        }
        if (intent.hasExtra("passThrough")) {
            onReceivePassThroughMessage(context, new MiPushMessage(intent.getStringExtra("passThrough")));
        }
        if (intent.hasExtra("arrived")) {
            onNotificationMessageArrived(context, new MiPushMessage(intent.getStringExtra("arrived")));
        }
        if (intent.hasExtra("clicked")) {
            onNotificationMessageClicked(context, new MiPushMessage(intent.getStringExtra("clicked")));
        }
    }

    public abstract void onNotificationMessageArrived(Context context, MiPushMessage message);

    public abstract void onCommandResult(Context context, MiPushCommandMessage message);

    public abstract void onReceivePassThroughMessage(Context context, MiPushMessage message);

    public abstract void onNotificationMessageClicked(Context context, MiPushMessage message);

    public abstract void onReceiveRegisterResult(Context context, MiPushCommandMessage message);
}
