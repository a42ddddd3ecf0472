/* Stand-in for EasyHttp's EasyLog (com.hjq.http, not served): request logging to logcat when EasyConfig enables it. */
package com.hjq.http;

import android.util.Log;

import com.hjq.http.request.HttpRequest;

public final class EasyLog {
    private EasyLog() {
    }

    public static void printLog(HttpRequest<?> request, String text) {
        if (EasyConfig.isInitialized() && EasyConfig.getInstance().isLogEnabled() && text != null) {
            Log.d("EasyHttp", request.getRequestApi() != null
                    ? request.getRequestApi().getClass().getSimpleName() + ": " + text : text);
        }
    }

    public static void printJson(HttpRequest<?> request, String json) {
        printLog(request, json);
    }
}
