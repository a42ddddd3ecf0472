/*
 * Reacts to the result of a permission request made from UserInfoActivity. On grant it checks
 * connectivity and whether ContactManager knows the user. On denial with isAll true it shows a
 * confirm dialog whose action, GoSettingListener, leads to settings.
 */
package com.yy.imui.ui.user;

import android.widget.Toast;

import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;

import app.network.NetworkUtils;

import contacts.sync.ContactManager;

import java.util.ArrayList;
import java.util.List;

public final class PermissionCallback implements app.permission.PermissionCallback {
    public final UserInfoActivity.ClickHandler parent;
    @Override
    public final void onGranted(List<String> grantedList, boolean isAll) {
        // Connectivity is checked first, so an offline device gets the NetworkDisableTitle toast
        // even for a known contact. Only a known contact gets the slide-in transition; otherwise
        // OtherAlreadyReject is shown.
        if (!NetworkUtils.isConnected(this.parent.activity)) {
            Toast.makeText(this.parent.activity, AppUtils.getStringRes(R.string.NetworkDisableTitle), Toast.LENGTH_SHORT).show();
        } else if (ContactManager.Companion.instance.hasContact(this.parent.activity.userId)) {
            this.parent.activity.overridePendingTransition(R.anim.slide_bottom_in, 0);
        } else {
            Toast.makeText(this.parent.activity, AppUtils.getStringRes(R.string.OtherAlreadyReject), Toast.LENGTH_SHORT).show();
        }
    }

    public PermissionCallback(UserInfoActivity.ClickHandler parent) {
        this.parent = parent;
    }

    @Override
    public final void onDenied(ArrayList<String> deniedList, boolean isAll) {
        // When isAll is false nothing is shown.
        if (isAll) {
            UserInfoActivity activity = this.parent.activity;
            String string = this.parent.activity.getString(R.string.request_per);
            String tips = this.parent.activity.getString(R.string.PermissionNoAudio);
            activity.showConfirm(string, tips, this.parent.activity.getString(R.string.GoSetting), new GoSettingListener(this, deniedList));
        }
    }
}
