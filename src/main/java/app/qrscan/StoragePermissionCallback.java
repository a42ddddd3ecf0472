/*
 * Handles the outcome of the storage permission request. On grant, it configures the shared
 * ImagePicker for multi-select picking without camera, crop or preview, and passes
 * fragment.getScanCallback() to receive the chosen images.
 */
package app.qrscan;

import com.yy.comm.utils.ToastUtils2;
import imagepicker.ImagePicker;
import java.util.ArrayList;
import java.util.List;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;

public final class StoragePermissionCallback implements OnPermissionCallback {

    public final ScanQrFragment fragment;

    public StoragePermissionCallback(ScanQrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted(List<String> permissions, boolean neverRequestAgain) {
        ImagePicker.getInstance().setShowCamera(false);
        ImagePicker.getInstance().setMultiMode(true);
        ImagePicker.getInstance().setCropEnabled(false);
        ImagePicker.getInstance().setPreviewEnabled(false);
        ImagePicker.getInstance().pickImage(fragment.getContext(), fragment.getScanCallback());
    }

    @Override
    public void onDenied(List<String> neverReqPerms, boolean isUsedToast) {
        // Reacts only when the second argument is true: it shows a toast asking the user to grant
        // storage access manually, then opens the permission settings screen for the denied
        // permissions.
        if (isUsedToast) {
            ToastUtils2.showToastFast("存储权限已被拒绝授权，请手动授予存储权限");
            XXPermissions.startPermissionActivity(fragment.getContext(), neverReqPerms);
        }
    }
}
