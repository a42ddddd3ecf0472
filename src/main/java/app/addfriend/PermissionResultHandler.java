/*
 * Receives the outcome of the camera permission request made by AddFriendFragment.ScanClick, and
 * reaches the fragment's context through the stored click object. A grant opens ScanQrFragment
 * inside CommonActivity.
 */
package app.addfriend;

import android.content.Context;

import app.permission.PermissionCallback;
import app.permission.PermissionRequest;
import app.qrscan.ScanQrFragment;

import com.yy.comm.base.CommonActivity;
import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.ToastUtils2;
import com.yy.imui.R;

import java.util.ArrayList;
import java.util.List;

public final class PermissionResultHandler implements PermissionCallback {

    public final AddFriendFragment.ScanClick owner;

    public PermissionResultHandler(AddFriendFragment.ScanClick owner) {
        this.owner = owner;
    }

    @Override
    public final void onGranted(List<String> allGrantedList, boolean isAllGranted) {
        Context context = owner.fragment.getContext();
        context.startActivity(CommonActivity.createIntent(context, ScanQrFragment.class, null));
    }

    @Override
    public final void onDenied(ArrayList list, boolean dontAskAgain) {
        // Only a permanent refusal gets a response: the CameraPerRefused toast and the app
        // settings screen. An ordinary denial does nothing, so tapping scan again asks once more.
        if (dontAskAgain) {
            ToastUtils2.showToastFast(AppUtils.getStringRes(R.string.CameraPerRefused));
            PermissionRequest.openAppSettings(owner.fragment.getContext(), list);
        }
    }
}
