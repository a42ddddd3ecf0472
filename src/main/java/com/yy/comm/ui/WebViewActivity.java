/*
 * Shows one web page whose URL and header title come from the launching intent. onCreate sets up
 * the web view and its user agent, installs the JavaScript bridge and the client and listener
 * objects, then loads the URL. Those helpers read and write the public fields here, such as
 * webView, currentUrl, hasError, errorView and filePathCallback, which makes these fields the
 * state they share. Lifecycle methods forward pause and resume to the web view and tear it down on
 * destroy.
 */
package com.yy.comm.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import app.base3.BaseActivity;
import app.config.AppConfig;
import com.yy.comm.R;
import com.yy.comm.databinding.ActivityWebviewBinding;
import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.EventDispatcher;
import com.yy.comm.utils.JsCallHelper;
import com.yy.comm.utils.LocaleUtils;
import com.yy.comm.utils.LogUtils;

public class WebViewActivity extends BaseActivity {
    /**
     * Public so the client and listener classes can drive the view, track the current URL and
     * error state, and answer a pending file chooser.
     */
    public ActivityWebviewBinding binding;
    public WebView webView;
    public String currentUrl;
    public TextView titleView;
    public View errorView;
    public boolean hasError = false;

    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds at most one pending file chooser request; whichever callback answers it sets it back
     * to null.
     */
    public ValueCallback<Uri[]> filePathCallback;


    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityWebviewBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        webView = binding.webview;
        titleView = binding.layoutHeader.tvHeaderTitle;

        String title =  "";
        Intent intent = getIntent();
        if (intent != null) {
            // A missing or empty title extra falls back to the R.string.web text.
            title = intent.getStringExtra("title");
        }
        if (TextUtils.isEmpty(title)) {
            title =  getString(R.string.web);
        }
        setupHeader(title,  true);


        //debug模式下可以使用chrome://inspect检查内容
        if (AppConfig.debug) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        //webView获取相关配置
        WebSettings webSettings = webView.getSettings();
        //https页面仅允许图片等被动内容使用http
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        //允许播放网络视频
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        //编辑自定义客户标识(ua代理)
        String userAgent;
        // The base user agent is computed once and kept in AppUtils.cachedText; if getAppUserAgent
        // throws, the http.agent system property is used instead.
        if (!TextUtils.isEmpty(AppUtils.cachedText)) {
            userAgent = AppUtils.cachedText;
        } else {
            try {
                userAgent = AppUtils.getAppUserAgent();
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
            AppUtils.cachedText = userAgent;
        }
        // Appends the current app locale and the device brand, giving text of the form base
        // Language/locale Brand/brand.
        String appUserAgent = userAgent + " Language/" + LocaleUtils.localeToString(LocaleUtils.getInstance().currentLocale) + " Brand/" + Build.BRAND;
        //不可打印的字符转义成\\uXXXX
        StringBuilder escaped = new StringBuilder();
        int length = appUserAgent.length();
        for (int i = 0; i < length; i++) {
            char c = appUserAgent.charAt(i);
            if (c > 0x1f && c < 0x7f) {
                escaped.append(c);
            } else {
                escaped.append(String.format("\\u%04x", (int) c));
            }
        }
        // The escaped text is added straight onto the web view's default user agent, with no
        // separator between them.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + escaped.toString());
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDatabaseEnabled(true);
        String dir = this.getApplicationContext().getFilesDir().getPath();
        webSettings.setGeolocationDatabasePath(dir);

        MQJsInteraction jsInteraction=new MQJsInteraction();
        // Page scripts reach the bridge methods through the global object named by
        // getJsInteractionName.
        webView.addJavascriptInterface(jsInteraction, jsInteraction.getJsInteractionName());
        webView.setWebChromeClient(new WebChromeClientImpl(this));
        webView.setWebViewClient(new WebViewClientImpl(this));
        webView.setOnKeyListener(new BackKeyListener(this));

        webView.setDownloadListener(new ExternalDownloadListener(this));

        webView.setOnLongClickListener(new WebViewLongClickListener());

        // The URL is loaded only after all clients and listeners are set, so even the first load
        // goes through them.
        String url = "";
        if (intent!=null)
        url = intent.getStringExtra("url");
        webView.loadUrl(url);
    }

    /**
     * Bridge exposed to page scripts; only its methods marked JavascriptInterface can be called
     * from JavaScript.
     */
    public class MQJsInteraction extends JsCallHelper {

        @Override
        public String getJsInteractionName() {
            return "androidJSBridge";
        }
        /**
         * 返回导航栏和状态栏高度(dp)
         */
        @JavascriptInterface
        public String appNavigation(){
            // Pixel heights are converted to dp and rounded to the nearest whole number: a 126 px
            // bar at density 3.0 gives 126 / 3.0 + 0.5 = 42.5, which the cast turns into 42.
            String json = "{ "
                    +   "\"navigationHeight\" : " + (int) (AppUtils.getNavigationBarHeight(WebViewActivity.this) / WebViewActivity.this.getResources().getDisplayMetrics().density + 0.5f)
                    +   ", \"statusBarHeight\": "+ (int) (AppUtils.getStatusBarHeight(WebViewActivity.this) / WebViewActivity.this.getResources().getDisplayMetrics().density + 0.5f)
                    +   "}";
            return json;
        }

        @JavascriptInterface
        public String appVersion() {
            // Builds a one-key JSON object whose string value is the app version name.
            return "{ \"version\" : \""+AppUtils.getVersionName()+"\"}";
        }

        /**
         * 页面回退 关闭
         */
        @JavascriptInterface
        public void back(){
            LogUtils.info("WebViewActivity","back");
            // Bridge methods run off the main thread, so finishing the activity is posted to the
            // main thread.
            EventDispatcher.SingletonHolder.sharedInstance.postToMain(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null){
            webView.onResume();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }


    @Override
    public final void onBackPressed() {
        // The same history-first rule as BackKeyListener, for back presses that do not reach the
        // web view's key listener.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 横竖屏切换时调整全屏标志
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait forces the status bar visible and landscape hides it; any other orientation
        // value leaves the flags unchanged.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT://竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE://横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Detaches both clients, destroys the view and drops the reference; exceptions are printed
        // and not rethrown.
        try {
            if (webView != null) {
                webView.removeAllViews();
                webView.clearHistory();
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void setFullScreen(WebViewActivity activity,boolean full) {

        // With full true the FLAG_FULLSCREEN bit is cleared and the action bar shown; with false
        // the bit is set and the bar hidden. The mask limits setFlags to that one bit.
        int showOrHide = full? 0:WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setFlags(showOrHide, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActionBar actionBar = activity.getSupportActionBar();
        if (full) {
            actionBar.show();
        }else {
            actionBar.hide();
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 10000 carries a file chooser result here, and it is handled only while
        // a request is pending.
        if (requestCode != 10000) return;

        if (filePathCallback == null) {
            return;
        }
        Uri[] results = null;
        if (requestCode == 10000 && filePathCallback != null) {
            // A result other than RESULT_OK, or an intent with no data, answers the request with
            // null.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    // A clip list with several items fills the results; a data string, when
                    // present, takes precedence as a single URI.
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        }
    }

    /**
     * 全屏播放视频时的黑色容器，拦截所有触摸事件
     */
    public final class CustomViewContainer extends FrameLayout {

        public CustomViewContainer() {
            super(WebViewActivity.this);
            setBackgroundColor(Color.BLACK);
        }

        @Override
        public final boolean onTouchEvent(MotionEvent evt) {
            // Consuming every touch keeps events from reaching the views beneath the container.
            return true;
        }
    }
}
