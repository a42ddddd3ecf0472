/*
 * Runs JavaScript in a WebView from any thread, with the script's result discarded. WebView
 * methods must be called on the UI thread, so calls from other threads are posted to the main
 * looper through EventDispatcher. Subclasses supply getJsInteractionName.
 */
package com.yy.comm.utils;

import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public abstract class JsCallHelper {

    public abstract String getJsInteractionName();

    public static void callJs(WebView webView, String js) {
        if(Thread.currentThread() != Looper.getMainLooper().getThread()) {
            EventDispatcher.SingletonHolder.sharedInstance.postToMain(new Runnable() {
                @Override
                public void run() {
                    callJsInternal(webView, js);
                }
            });
            // Returning here keeps the script from being evaluated a second time on the calling
            // thread.
            return;
        }
        callJsInternal(webView, js);
    }

    private static void callJsInternal(WebView webView, String js) {
        webView.evaluateJavascript(js, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // result is ignored
            }
        });
    }
}
