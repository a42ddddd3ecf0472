/*
 * WebView client whose URL-loading override only delegates to the default WebViewClient behavior,
 * so loading decisions stay unchanged.
 */
package app.base;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class SplashWebViewClient extends WebViewClient {
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }
}
