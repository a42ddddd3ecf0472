/*
 * Confirm action of the permission dialog: it closes the alert on the activity reached through the
 * PermissionCallback, then opens the permission settings screen for the stored denied permissions
 * through XXPermissions.
 */
package com.yy.imui.ui.user;

import java.util.ArrayList;
import java.util.List;

import com.hjq.permissions.XXPermissions;
import ui.spans.ConfirmDialog;

public final class GoSettingListener implements ConfirmDialog.ConfirmListener {
    public final PermissionCallback callback;
    public final List permissions;

    public GoSettingListener(PermissionCallback callback, ArrayList permissions) {
        this.callback = callback;
        this.permissions = permissions;
    }

    @Override
    public final void onConfirm(ConfirmDialog dialog) {
        PermissionCallback callback = this.callback;
        callback.parent.activity.dismissAlert();
        XXPermissions.startPermissionActivity(callback.parent.activity, this.permissions);
    }
}
