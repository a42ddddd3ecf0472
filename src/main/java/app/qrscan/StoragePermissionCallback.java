package app.qrscan;

import com.yy.comm.utils.ToastUtils2;
import app.picker.ImagePickerState;
import java.util.ArrayList;
import java.util.List;

public final class StoragePermissionCallback implements n7.b_2 {

    public final ScanQrFragment fragment;

    public StoragePermissionCallback(ScanQrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void c(List<String> permissions, boolean neverRequestAgain) {
        ImagePickerState.getInstance().single = false;
        ImagePickerState.getInstance().enable = true;
        ImagePickerState.getInstance().camera = false;
        ImagePickerState.getInstance().preview = false;
        ImagePickerState.getInstance().openPicker(fragment.getContext(), fragment.scanCallback);
    }

    @Override
    public void b(ArrayList neverReqPerms, boolean isUsedToast) {
        // The denial toast and the follow-up call happen only when isUsedToast is true. Otherwise
        // the denial is silent.
        if (isUsedToast) {
            ToastUtils2.showToastFast("存储权限已被拒绝授权，请手动授予存储权限");
            n7.f_2.e(fragment.getContext(), neverReqPerms);
        }
    }
}
