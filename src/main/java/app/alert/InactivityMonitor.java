/*
 * Runs a five-minute countdown on an AsyncTask; each onActivity call restarts it and cancel stops
 * it. Between onResume and onPause, battery broadcasts steer it: on battery the countdown
 * restarts, and on external power it is cancelled. onResume and onPause must come in pairs, and
 * the registered flag guards against registering or unregistering twice. When the countdown runs
 * out, the task only logs.
 */
package app.alert;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.util.Log;

public final class InactivityMonitor {

    public static final int NO_FLAG = 0;


    public final Context context;
    public final BatteryReceiver powerStatusReceiver;
    public boolean registered;
    public TimeoutTask timeoutTask;

    public InactivityMonitor(Context context) {
        this.context = context;
        this.powerStatusReceiver = new BatteryReceiver();
        this.registered = false;
        // The countdown starts at construction, before any onResume.
        onActivity();
    }

    public final synchronized void cancel() {
        if (timeoutTask != null) {
            // cancel(true) interrupts the sleeping worker, so it ends in the catch block without
            // logging.
            timeoutTask.cancel(true);
            timeoutTask = null;
        }
    }

    @SuppressLint("NewApi")
    public final synchronized void onActivity() {
        // Cancelling first keeps at most one countdown running.
        cancel();
        timeoutTask = new TimeoutTask();
        timeoutTask.execute();
    }

    /**
     * Listens to the battery state while the screen is shown and starts the countdown again.
     */
    public final synchronized void onResume() {
        if (registered) {
            Log.w("c", "PowerStatusReceiver was already registered?");
        } else {
            context.registerReceiver(powerStatusReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            registered = true;
        }
        onActivity();
    }

    /**
     * Stops the countdown and the battery listening while the screen is away.
     */
    public final synchronized void onPause() {
        cancel();
        if (registered) {
            context.unregisterReceiver(powerStatusReceiver);
            registered = false;
        } else {
            Log.w("c", "PowerStatusReceiver was never registered?");
        }
    }

    public final void shutdown() {
        cancel();
    }

    public final class TimeoutTask extends AsyncTask<Object, Object, Object> {
        @Override
        public final Object doInBackground(Object... voids) {
            try {
                // 5 * 60 * 1000 = 300000 ms, five minutes.
                Thread.sleep(5 * 60 * 1000);
                Log.i("c", "Finishing activity due to inactivity");
            } catch (InterruptedException ie) {
                // continue without killing
            }
            return null;
        }
    }

    public final class BatteryReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                // EXTRA_PLUGGED is 0 on battery and positive for a power source. A missing extra
                // defaults to -1, which also counts as on battery.
                boolean onBatteryNow = plugged <= 0;
                if (onBatteryNow) {
                    onActivity();
                } else {
                    cancel();
                }
            }
        }
    }
}
