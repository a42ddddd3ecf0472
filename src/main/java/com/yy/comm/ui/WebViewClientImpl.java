/*
 * Tracks each page load for the activity. onPageStarted resets the error flag and shows the
 * progress bar, and onReceivedError or a title containing error sets the flag. onPageFinished then
 * shows either the page or an error view with a reload button. The error view is inflated from its
 * stub the first time it is needed and reused after that.
 */
package com.yy.comm.ui;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.view.ViewStub;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yy.comm.R;

import java.net.URLDecoder;

public final class WebViewClientImpl extends WebViewClient {

    private final WebViewActivity activity;

    public WebViewClientImpl(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.hasError = false;
        activity.binding.progressBar.setProgress(0);
        activity.binding.progressBar.setVisibility(View.VISIBLE);
        // currentUrl is what ReloadClickListener loads again.
        activity.currentUrl = url;
    }

    @Override
    public void onPageFinished(final WebView view, String url) {
        activity.binding.progressBar.setVisibility(View.GONE);
        if (!activity.hasError) {
            if (activity.errorView != null) {
                activity.errorView.setVisibility(View.GONE);
            }
            activity.webView.setVisibility(View.VISIBLE);
            try {
                String decodedUrl = URLDecoder.decode(view.getUrl(), "UTF-8");
                String title = URLDecoder.decode(view.getTitle(), "UTF-8");
                if (!decodedUrl.contains(title)) {
                    activity.titleView.setText(view.getTitle());
                }
            } catch (Exception e) {
                activity.titleView.setText(view.getTitle());
                e.printStackTrace();
            }
        } else {
            // Inflated only once, since the ViewStub leaves the layout after inflate; later errors
            // reuse errorView.
            if (activity.errorView == null) {
                activity.errorView = ((ViewStub) activity.binding.getRoot().findViewById(R.id.stub_webview_error)).inflate();
                activity.errorView.findViewById(R.id.btn_webview_error_reload).setOnClickListener(new ReloadClickListener(activity));
            }
            activity.webView.setVisibility(View.GONE);
            activity.errorView.setVisibility(View.VISIBLE);
            activity.titleView.setText(R.string.cannot_open_page);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.hasError = true;
        activity.binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
        // 证书校验失败时不继续加载
        handler.cancel();
    }

    /**
     * 防止加载网页时调起系统浏览器
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false for every URL keeps all navigation inside this web view, so each load
        // passes through onPageStarted.
        return false;
    }
}
