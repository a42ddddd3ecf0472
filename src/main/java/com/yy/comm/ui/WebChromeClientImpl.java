/*
 * Handles the browser-side events of the activity's web view. JavaScript alert and confirm become
 * app dialogs answered by the listener classes, progress and title updates drive the header, and
 * location and file requests first ask for a runtime permission. Full-screen video is moved into a
 * black container on the window's decor view, and the custom view fields keep that state between
 * onShowCustomView and onHideCustomView.
 */
package com.yy.comm.ui;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.permission.PermissionCallback;
import app.permission.PermissionRequest;
import com.yy.comm.R;
import com.yy.comm.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public final class WebChromeClientImpl extends WebChromeClient {

    public final WebViewActivity activity;

    public WebChromeClientImpl(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * customView and customViewContainer are set on show and cleared on hide; a non-null
     * customView means full-screen content is showing.
     */
    public View customView;
    public WebViewActivity.CustomViewContainer customViewContainer;
    public CustomViewCallback customViewCallback;

    @Override
    public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
        // Returning true makes the page wait until the dialog's single OK button confirms the
        // result.
        activity.showDialogWithOptions("", message, activity.getString(R.string.ok), new JsAlertListener(result), false, false);

        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, final String message, final JsResult result) {
        // The same result gets a cancel listener and a confirm listener, so either button answers
        // it; true tells the web view the dialog is handled here.
        activity.showDialog("", message, activity.getString(R.string.ok), activity.getString(R.string.cancel), new JsCancelListener(result), new JsConfirmListener(result));
        return true;
    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.binding.progressBar.setProgress(newProgress);
        // The bar is hidden only at 100; onPageStarted in the web view client resets it to 0 and
        // shows it again.
        if (newProgress == 100) {
            activity.binding.progressBar.setVisibility(View.GONE);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

        if (!TextUtils.isEmpty(title)) {
            // A title containing error in any letter case, such as Page ERROR, marks the load as
            // failed, so onPageFinished shows the error view.
            if (title.toLowerCase().contains("error")) {
                activity.hasError = true;
            }
            activity.binding.layoutHeader.tvHeaderTitle.setText(title);
        }
    }


    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        // Rotates away from the current orientation: portrait requests landscape, and any other
        // value requests portrait.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        //如果已经存在一个视图，立即结束新的请求
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // The video view goes into a black container that consumes touches, added to the decor
        // view at full size above the normal layout.
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        customViewContainer = activity.new CustomViewContainer();
        android.widget.FrameLayout.LayoutParams layoutParam =new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        customViewContainer.addView(view, layoutParam);
        decor.addView(customViewContainer, layoutParam);
        customView = view;
        customViewCallback = callback;
        activity.webView.setVisibility(View.GONE);
        // Passing false sets the window's full-screen flag and hides the action bar.
        WebViewActivity.setFullScreen(activity,false);

    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (customView == null) {
            return;
        }
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        decor.removeView(customViewContainer);
        customViewContainer = null;
        customView = null;
        activity.webView.setVisibility(View.VISIBLE);
        // Tells the web view the custom view is gone, then clears the full-screen flag and shows
        // the action bar again by passing true.
        customViewCallback.onCustomViewHidden();
        WebViewActivity.setFullScreen(activity,true);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {

        // Location is allowed for this origin only for the current prompt; retain is false in both
        // branches, so the web view asks again next time.
        PermissionRequest request = new PermissionRequest(activity);
        request.addPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        request.request(new PermissionCallback() {
            @Override
            public void onGranted(List<String> grantedPermissions, boolean allGranted) {
                boolean allow = true;
                boolean retain = false;
                callback.invoke(origin, allow, retain);
            }

            @Override
            public void onDenied(final ArrayList<String> deniedList, boolean hasAlwaysDenied) {
                boolean allow = false;
                boolean retain = false;
                callback.invoke(origin, allow, retain); // false不允许获取地理位置

                if (hasAlwaysDenied) {
                    ToastUtils2.showToastFast("定位权限已被拒绝授权，请手动授予权限");
                    PermissionRequest.openAppSettings(activity, deniedList);
                }
            }
        });
    }

    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // The callback is stored on the activity before the request, so StoragePermissionCallback
        // and FileChooserCallback can answer it; returning true tells the web view one of them
        // will.
        activity.filePathCallback = filePathCallback;

        PermissionRequest request = new PermissionRequest(activity);
        request.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        request.request(new StoragePermissionCallback(activity));
        return true;
    }
}
