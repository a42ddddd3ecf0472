package com.yy.comm.ui;

import android.view.View;

/**
 * Consumes long presses on the in-app web page, so the WebView shows no text-selection or copy
 * menu over it.
 */
public final class WebViewLongClickListener implements View.OnLongClickListener {

    public WebViewLongClickListener() {
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
