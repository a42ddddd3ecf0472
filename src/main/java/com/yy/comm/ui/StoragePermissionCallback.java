package com.yy.comm.ui;

import app.permission.PermissionCallback;
import app.permission.PermissionRequest;
import app.picker.ImagePickerState;
import com.yy.comm.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public final class StoragePermissionCallback implements PermissionCallback {
    private final WebViewActivity activity;
    public StoragePermissionCallback(WebViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onGranted(List<String> grantedPermissions, boolean allGranted) {
        // 启动文件选择器
        ImagePickerState.getInstance().showCamera = false;
        ImagePickerState.getInstance().videoSelect = false;
        ImagePickerState.getInstance().compress = true;
        ImagePickerState.getInstance().maxSelectableCount = 1;
        ImagePickerState.getInstance().crop = false;
        ImagePickerState.getInstance().start(activity, new FileChooserCallback(activity));
    }

    @Override
    public void onDenied(ArrayList<String> deniedList, boolean hasAlwaysDenied) {
        if (activity.filePathCallback == null) {
            return;
        }
        activity.filePathCallback.onReceiveValue(null);
        activity.filePathCallback = null;

        if (hasAlwaysDenied) {
            ToastUtils2.showToastFast("存储权限已被拒绝授权，请手动授予存储权限");
            PermissionRequest.openAppSettings(activity, deniedList);
        }
    }
}
