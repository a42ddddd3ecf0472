/*
 * Turns a BACK key press on the web view into a step back in page history while that history is
 * not empty.
 */
package com.yy.comm.ui;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

public final class BackKeyListener implements View.OnKeyListener {

    private final WebViewActivity activity;

    public BackKeyListener(WebViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {//按下的是否为BACK
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                WebView webView = activity.webView;
                if (webView.canGoBack()) {
                    webView.goBack();//返回上一页面
                    return true;
                }
            }
        }
        // Other keys, key-up events and an empty history fall through, so the default handling
        // runs and can close the activity.
        return false;
    }
}
