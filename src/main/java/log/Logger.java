/*
 * Static wrappers that pass a tag and message straight to android.util.Log at debug, info, warn or
 * error level; the private constructor keeps the class from being instantiated.
 */
package log;

import android.util.Log;

/**
 * The app's tagged log lines (debug, info, warn, error) on android.util.Log.
 */
public final class Logger {
    private Logger() {
    }

    /**
     * d, debug and log all call Log.d, so they write identical debug lines.
     */
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
