/* Stand-in for the HeyTap (OPPO) push SDK's DataMessageCallbackService (com.heytap.msp.push, not served): the
 * service base data messages are delivered to. No HeyTap service runs here; starting it with a "content" extra
 * delivers one. */
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.heytap.msp.push.mode.DataMessage;

public class DataMessageCallbackService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("content")) {
            processMessage(this, new DataMessage(intent.getStringExtra("content")));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** Subclasses handle the message; this base logs it. */
    public void processMessage(Context context, DataMessage message) {
        Log.d("HeytapPush", "processMessage " + message);
    }

    /** Started, never bound. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
