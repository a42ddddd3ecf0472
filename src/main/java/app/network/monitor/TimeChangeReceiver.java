package app.network.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yy.comm.utils.LogUtils;

import app.socket.SocketDispatcher;

/**
 * Listens for TIME_SET, TIMEZONE_CHANGED and DATE_CHANGED (registered by SocketLayerImpl): the
 * device clock moved, so the server-clock offset is synced again (dispatcher code 10, the
 * endpoint's ScheduleTimeSyncTask).
 */
public final class TimeChangeReceiver extends BroadcastReceiver {

    public TimeChangeReceiver() {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        LogUtils.d("TimeChangeReceiver", "clock changed: " + intent.getAction());
        SocketDispatcher.Holder.instance.send(10);
    }
}
