/*
 * Reacts to the storage permission asked for a web file chooser. On grant it opens a single-image
 * picker whose result goes to FileChooserCallback. On denial it answers the pending chooser with
 * null and, if the denial is permanent, sends the user to app settings.
 */
package com.yy.comm.ui;

import app.permission.PermissionCallback;
import app.permission.PermissionRequest;
import com.yy.comm.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import imagepicker.ImagePicker;

public final class StoragePermissionCallback implements PermissionCallback {
    private final WebViewActivity activity;
    public StoragePermissionCallback(WebViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onGranted(List<String> grantedPermissions, boolean allGranted) {
        // 启动文件选择器
        // One image, no camera cell, no crop (the picker lists images only).
        ImagePicker.getInstance().setShowCamera(false);
        ImagePicker.getInstance().setMultiMode(false);
        ImagePicker.getInstance().setSelectLimit(1);
        ImagePicker.getInstance().setCropEnabled(false);
        ImagePicker.getInstance().pickImage(activity, new FileChooserCallback(activity));
    }

    @Override
    public void onDenied(ArrayList<String> deniedList, boolean hasAlwaysDenied) {
        if (activity.filePathCallback == null) {
            return;
        }
        // Null tells the web view that no file was chosen, and clearing the field ends the
        // request.
        activity.filePathCallback.onReceiveValue(null);
        activity.filePathCallback = null;

        // Settings open only when the system will no longer show the permission prompt itself.
        if (hasAlwaysDenied) {
            ToastUtils2.showToastFast("存储权限已被拒绝授权，请手动授予存储权限");
            PermissionRequest.openAppSettings(activity, deniedList);
        }
    }
}
