/*
 * Handles the result code of a block-user call from UserInfoActivity. Zero is success: the block
 * cell switches to the unblock label and the delete cell is hidden. Any other code goes to
 * ChatUtil's timeout handling first.
 */
package com.yy.imui.ui.user;

import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;
import com.yy.imui.message.bean.LDialog;

import app.chat4.IMApi;
import event.SystemEvent;
import io.reactivex.functions.Consumer;
import app.chat2.ChatUtil;

public final class BlockUserConsumer implements Consumer {
    public final UserInfoActivity.ClickHandler parent;

    @Override
    public final void accept(Object resultCode) {
        this.parent.activity.dismissProgress();
        if (((Integer) resultCode) == 0) {
            LDialog dialog = IMApi.getInstance().db.getDialog(this.parent.activity.userId);
            // A local dialog, if any, is updated and a SystemEvent is broadcast first; the UI
            // changes on every success, as in UnblockUserConsumer.
            if (dialog != null) {
                IMApi.getInstance().db.updateDeleteFlag(1, this.parent.activity.userId);
                LiveEventBus.get(SystemEvent.class).post(new SystemEvent(dialog, 2, this.parent.activity.userId));
            }
            this.parent.activity.binding.ticUserinfoBlock.setTitleText(AppUtils.getStringRes(R.string.UnblockUser));
            this.parent.activity.binding.ticUserinfoDelete.setVisibility(View.GONE);
        } else if (!ChatUtil.handleRequestTimeout(this.parent.activity, (Integer) resultCode)) {
            this.parent.activity.showAlertMessage(AppUtils.getStringRes(R.string.BlockFail));
        }
    }

    public BlockUserConsumer(UserInfoActivity.ClickHandler parent) {
        this.parent = parent;
    }
}
