package com.yy.comm.utils;

import android.util.Log;

/**
 * App logger over android.util.Log. Every call returns the text it built ("[tag] message" with
 * the thread name), so callers can also hand that text on to log.LogManager for upload. Output
 * to logcat only happens while {@link #debug} is set; the returned text is built either way.
 */
public final class LogUtils {

    /** Default tag for the calls that take no tag. */
    public static String tag = "IMLog";

    /** Logcat output switch; the IM client runs in dev mode, so it starts on. */
    public static boolean debug = true;

    private LogUtils() {
    }

    /** Builds the text without writing it anywhere. */
    public static String format(String msg) {
        return "[" + Thread.currentThread().getName() + "] " + msg;
    }

    public static String format(String tag, String msg) {
        return "[" + tag + "] " + format(msg);
    }

    public static String decorate(String msg) {
        return format(msg);
    }

    public static String formatMessage(String msg) {
        return println(Log.DEBUG, tag, format(msg), null);
    }

    public static String formatMsg(String tag, String msg) {
        return println(Log.DEBUG, tag, format(tag, msg), null);
    }

    public static String formatWithTag(String tag, String msg) {
        return println(Log.DEBUG, tag, format(tag, msg), null);
    }

    public static String formatLog(String tag, String msg) {
        return println(Log.DEBUG, tag, format(tag, msg), null);
    }

    public static String formatError(String tag, String msg, Throwable e) {
        return println(Log.ERROR, tag, format(tag, msg), e);
    }

    public static String d(String msg) {
        return println(Log.DEBUG, tag, format(msg), null);
    }

    public static String d(String tag, String msg) {
        return println(Log.DEBUG, tag, format(tag, msg), null);
    }

    public static String debug(String msg) {
        return d(msg);
    }

    public static String debug(String tag, String msg) {
        return d(tag, msg);
    }

    public static String log(String msg) {
        return d(msg);
    }

    public static String log(String tag, String msg) {
        return d(tag, msg);
    }

    public static String logDebug(String msg) {
        return d(msg);
    }

    public static String logDebug(String tag, String msg) {
        return d(tag, msg);
    }

    public static String logf(String pattern, Object... args) {
        return d(String.format(pattern, args));
    }

    public static String print(String msg) {
        return d(msg);
    }

    public static String printDetail(String tag, String msg) {
        return d(tag, msg);
    }

    public static String verbose(String msg) {
        return println(Log.VERBOSE, tag, format(msg), null);
    }

    public static String i(String msg) {
        return println(Log.INFO, tag, format(msg), null);
    }

    public static String i(String tag, String msg) {
        return println(Log.INFO, tag, format(tag, msg), null);
    }

    public static String info(String msg) {
        return i(msg);
    }

    public static String info(String tag, String msg) {
        return i(tag, msg);
    }

    public static String logInfo(String tag, String msg) {
        return i(tag, msg);
    }

    public static String warn(String tag, String msg) {
        return println(Log.WARN, tag, format(tag, msg), null);
    }

    public static String e(String tag, String msg) {
        return println(Log.ERROR, tag, format(tag, msg), null);
    }

    public static String e(String tag, String msg, Throwable e) {
        return println(Log.ERROR, tag, format(tag, msg), e);
    }

    public static String error(String msg) {
        return println(Log.ERROR, tag, format(msg), null);
    }

    public static String error(String tag, Throwable e) {
        return println(Log.ERROR, tag, format(tag, String.valueOf(e)), e);
    }

    public static String error(String tag, String msg, Throwable e) {
        return e(tag, msg, e);
    }

    public static String loge(String msg) {
        return error(msg);
    }

    public static String logMessage(String msg) {
        return error(msg);
    }

    public static String logError(String msg) {
        return error(msg);
    }

    public static String logError(String tag, Throwable e) {
        return error(tag, e);
    }

    public static String logError(String tag, String msg, Throwable e) {
        return e(tag, msg, e);
    }

    public static String logException(String tag, Throwable e) {
        return error(tag, e);
    }

    /** Writes to logcat while debug is on and returns the text with the stack trace appended. */
    private static String println(int priority, String tag, String text, Throwable e) {
        String out = e == null ? text : text + "\n" + Log.getStackTraceString(e);
        if (debug) {
            Log.println(priority, tag == null ? LogUtils.tag : tag, out);
        }
        return out;
    }
}
