/*
 * Shows a web page in a WebView under a title bar. Callers build the launching Intent with
 * IntentFactory.createIntent, which stores the URL and title under two extra keys that initView
 * reads back. initView sets up the toolbar, WebView settings and clients, loads the URL if
 * present, and wires the back icon. Back presses step through WebView history before leaving.
 * Pause, resume and destroy are forwarded to the WebView.
 */
package com.belratro.xcommunity.ui;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import app.base.BaseBindingActivity;
import app.base.SplashWebViewClient;

import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.belratro.xcommunity.databinding.ActivityWebBinding;

import app.ui.listeners.BackClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class WebActivity extends BaseBindingActivity{

    public static final int defaultId = 0;

    public static final class IntentFactory {
        /**
         * Each argument must be non-null, otherwise the check throws before any Intent is built.
         */
        public static Intent createIntent(Context context, String webUrl, String webTitle) {

            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(webUrl, "url");
            Intrinsics.checkNotNullParameter(webTitle, "title");

            final Intent intent = new Intent(context, WebActivity.class);
            // These key strings must match the ones initView reads, or the page and title come up
            // empty.
            intent.putExtra("exra.load.url.key", webUrl);
            intent.putExtra("exra.load.web.title_key", webTitle);
            return intent;
        }
    }

    @Override // app.base.BaseBindingActivity
    public final void initView() {
        // The toolbar is registered as the title bar before init() applies the bar settings.
        final ImmersionBar topBar = ImmersionBar.with(this);
        topBar.titleBar(((ActivityWebBinding) getBinding()).toolbar);
        topBar.init();

        ((ActivityWebBinding) getBinding()).title.setText(getIntent().getStringExtra("exra.load.web.title_key"));
        ((ActivityWebBinding) getBinding()).webview.setWebChromeClient(new WebChromeClient());

        final WebSettings setting = ((ActivityWebBinding) getBinding()).webview.getSettings();
        Intrinsics.checkNotNullExpressionValue(setting, "mBinding.webview.settings");

        setting.setJavaScriptEnabled(true);
        setting.setPluginState(WebSettings.PluginState.ON);

        setting.setUseWideViewPort(true);
        // Pages cannot read local files through file URLs.
        setting.setAllowFileAccess(false);
        setting.setDomStorageEnabled(true);
        setting.setSupportZoom(true);
        setting.setLoadWithOverviewMode(true);

        // Pages are always fetched from the network and the cache is not used.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Pages served over https may load passive http content such as images, but no scripts.
        setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        ((ActivityWebBinding) getBinding()).webview.getSettings().setUseWideViewPort(true);
        ((ActivityWebBinding) getBinding()).webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        ((ActivityWebBinding) getBinding()).webview.setWebViewClient(new SplashWebViewClient());

        final String url = getIntent().getStringExtra("exra.load.url.key");
        // Without a URL extra the WebView stays blank, but the back icon is still wired.
        if (null != url) {
            ((ActivityWebBinding) getBinding()).webview.loadUrl(url);
        }
        ((ActivityWebBinding) getBinding()).ivBack.setOnClickListener(new BackClickListener(this, 2));
    }

    @Override // app.base.BaseBindingActivity
    public final ViewBinding createBinding() {
        final ActivityWebBinding inflate = ActivityWebBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    @Override
    public final void onBackPressed() {
        // Walks back through pages visited in the WebView first and only closes the screen when
        // there is no history left.
        if (((ActivityWebBinding) getBinding()).webview.canGoBack()) {
            ((ActivityWebBinding) getBinding()).webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((ActivityWebBinding) getBinding()).webview.destroy();
    }

    @Override
    public final void onPause() {
        // WebView.onPause pauses its extra processing such as animations, and onResume undoes it.
        super.onPause();
        ((ActivityWebBinding) getBinding()).webview.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((ActivityWebBinding) getBinding()).webview.onResume();
    }

}
