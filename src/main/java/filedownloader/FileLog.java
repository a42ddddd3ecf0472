/*
 * Error logging that is active only when the platform log level for its tag allows debug output,
 * and that prefixes each message with the calling method, file and line.
 */
package filedownloader;

import android.util.Log;

public final class FileLog {

    public static String fileName;
    public static String methodName;
    public static int lineNumber;
    /**
     * Read once at class load, so changing the log level later does not change DEBUG.
     */
    public static final boolean DEBUG = Log.isLoggable("LiteFileDownloader", Log.DEBUG);

    // prefixes the message with the location of the caller of logError
    public static String buildLogMessage(String message) {
        // Index 0 is this method, 1 is logError and 2 is its caller; calling buildLogMessage
        // directly shifts this by one and reports the caller's caller.
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        fileName = stackTrace[2].getFileName();
        methodName = stackTrace[2].getMethodName();
        lineNumber = stackTrace[2].getLineNumber();
        return methodName + "(" + fileName  + ":" + lineNumber + ")" + " --> " + message;
    }

    public static void logError(String message) {
        if (!DEBUG) return;
        String msg = buildLogMessage(message);
        // The tag depends on fileName having just been set by buildLogMessage, so that call must
        // come first.
        Log.e(fileName, msg);
    }
}
