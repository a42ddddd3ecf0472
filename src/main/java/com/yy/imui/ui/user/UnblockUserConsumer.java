/*
 * Reacts to the unblock result by first closing the progress. On code 0 it relabels the block row
 * back to "block" and shows the delete row again.
 */
package com.yy.imui.ui.user;

import android.view.View;

import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;

import io.reactivex.functions.Consumer;
import app.chat2.ChatUtil;

/**
 * Handles the unblock request result code; 0 means success. The reverse of BlockUserConsumer.
 */
public final class UnblockUserConsumer implements Consumer {
    public final UserInfoActivity.ClickHandler parent;

    @Override
    public final void accept(Object resultCode) {
        this.parent.activity.dismissProgress();
        // The result must be a non-null Integer, because it is unboxed here.
        if (((Integer) resultCode) == 0) {
            this.parent.activity.binding.ticUserinfoBlock.setTitleText(AppUtils.getStringRes(R.string.BlockUser));
            this.parent.activity.binding.ticUserinfoDelete.setVisibility(View.VISIBLE);
        } else if (!ChatUtil.handleRequestTimeout(this.parent.activity, (Integer) resultCode)) {
            this.parent.activity.showAlertMessage(AppUtils.getStringRes(R.string.UnblockFail));
        }
    }

    public UnblockUserConsumer(UserInfoActivity.ClickHandler parent) {
        this.parent = parent;
    }
}
