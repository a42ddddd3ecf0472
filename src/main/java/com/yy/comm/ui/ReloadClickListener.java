/*
 * Loads the last started URL again when the error view's button is tapped, first clearing the
 * error flag the failed load set.
 */
package com.yy.comm.ui;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {

    private final WebViewActivity activity;

    public ReloadClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hasError = false;
        activity.webView.loadUrl(activity.currentUrl);
    }
}
