package log;

import android.util.Log;

/**
 * Plain debug print of the download code: one line under the "AppLog" tag.
 */
public final class AppLog {
    public static final String TAG = "AppLog";

    private AppLog() {
    }

    public static void print(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
