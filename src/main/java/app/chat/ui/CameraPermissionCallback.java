/*
 * Handles the result of the camera permission request made by the attachment click listener. A
 * grant opens ChatCameraActivity for the listener's dialog, and a permanent denial shows a toast
 * and sends the user to the app's settings.
 */
package app.chat.ui;

import android.content.Context;
import android.content.Intent;

import com.yy.comm.utils.ToastUtils2;
import com.yy.imui.ui.ChatCameraActivity;
import app.permission.PermissionCallback;
import app.permission.PermissionRequest;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class CameraPermissionCallback implements PermissionCallback {
    public final AttachmentMenuConfig.AttachmentClickListener listener;

    @Override
    public final void onDenied(ArrayList deniedPermissions, boolean neverAsk) {
        // A denial that can still be asked again is ignored without feedback.
        if (neverAsk) {
            ToastUtils2.showToastFast("拍照权限已被拒绝授权，请手动授予权限");
            PermissionRequest.openAppSettings(listener.activity, deniedPermissions);
        }
    }

    @Override
    public final void onGranted(List<String> list, boolean optional) {
        AttachmentMenuConfig.AttachmentClickListener listener = this.listener;
        Context activity = listener.activity;
        long id = listener.dialogId;
        // The started activity receives the dialog id under the extra key "dialogId", and the
        // context must be non-null or checkNotNullParameter throws.
        Intrinsics.checkNotNullParameter(activity, "context");                             Intent intent = new Intent(activity, ChatCameraActivity.class);                                       intent.putExtra("dialogId", id);                           activity.startActivity(intent);
    }

    public CameraPermissionCallback(AttachmentMenuConfig.AttachmentClickListener listener) {
        this.listener = listener;
    }
}
