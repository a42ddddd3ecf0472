/*
 * Handles the camera permission result for the add-friend screen's scan action. When permission is
 * granted, it opens the QR scanner through CommonActivity. When it is denied with
 * do-not-ask-again, it shows a toast and opens the permission settings; a plain denial does
 * nothing.
 */
package com.yy.imui.contact

import com.yy.comm.base.CommonActivity
import app.qrscan.ScanQrFragment
import com.yy.imui.R
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.yy.comm.utils.AppUtils
import com.yy.comm.utils.ToastUtils2

class ScanPermissionCallback(private val fragment: AddFriendFragment) : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, doNotAskAgain: Boolean) {
        fragment.requireContext().startActivity(CommonActivity.createIntent(fragment.requireContext(), ScanQrFragment::class.java, null))
    }

    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        if (doNotAskAgain) {
            ToastUtils2.showToast(AppUtils.getStringRes(R.string.CameraPerRefused))
            XXPermissions.startPermissionActivity(fragment.context!!, permissions)
        }
    }
}
