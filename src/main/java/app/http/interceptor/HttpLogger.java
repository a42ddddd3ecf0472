/*
 * Receives OkHttp log lines, prefixes them with "log: " and writes them at warning level only
 * while LogUtils.debug is set, dropping them otherwise.
 */
package app.http.interceptor;

import android.util.Log;

import com.yy.comm.utils.LogUtils;

import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public final void log(String message) {
        message = "log: " + message;
        if (LogUtils.debug) {
            Log.w("Http Request  =====  ", message);
        }
    }
}
