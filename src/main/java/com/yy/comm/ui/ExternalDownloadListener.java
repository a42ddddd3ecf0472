/*
 * Hands each download the web view starts to whatever app can view its URL, rather than saving it
 * in place, and shows a short toast when that fails.
 */
package com.yy.comm.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.widget.Toast;

public final class ExternalDownloadListener implements DownloadListener{
    private final WebViewActivity activity;

    public ExternalDownloadListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // 判断 url 是否有效，如果无效，就返回
        if (TextUtils.isEmpty(url)) return;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }catch (Exception e) {
            // Any failure to start the view intent, such as no app matching the URL, ends here
            // with the toast instead of an uncaught exception.
            Toast.makeText(activity, "无法打开下载链接", Toast.LENGTH_SHORT).show();

        }

    }
}
