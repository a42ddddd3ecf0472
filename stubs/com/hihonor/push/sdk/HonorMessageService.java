/* Stand-in for the Honor push SDK's HonorMessageService (com.hihonor.push.sdk, not served): the service base that
 * gets push tokens and data messages. No Honor service runs here; starting it with a "token" or "data" extra
 * delivers one. */
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class HonorMessageService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("token")) {
            onNewToken(intent.getStringExtra("token"));
        }
        if (intent != null && intent.hasExtra("data")) {
            onMessageReceived(new HonorPushDataMsg(intent.getStringExtra("data")));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public abstract void onMessageReceived(HonorPushDataMsg message);

    public abstract void onNewToken(String token);

    /** Started, never bound. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
