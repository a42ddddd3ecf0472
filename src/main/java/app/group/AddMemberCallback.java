/*
 * Observer for the add-member request's integer code: it hides the progress indicator, closes the
 * screen on 0, and otherwise shows a failure toast unless ChatUtil.handleRequestTimeout handles
 * the code.
 */
package app.group;

import com.yy.comm.utils.ToastUtils2;

import com.yy.imui.R;

import app.chat2.ChatUtil;
import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.CallbackObserver;
import app.base3.BaseActivity;

public final class AddMemberCallback extends CallbackObserver {
    public final AddMemberPicker picker;
    public final BaseActivity activity;

    public AddMemberCallback(AddMemberPicker picker, BaseActivity activity) {
        this.picker = picker;
        this.activity = activity;
    }

    @Override
    public void onNext(Object data) {
        final Integer value = (Integer) data;      final BaseActivity act = activity;
        act.dismissProgress();
        if (value == 0) {
            // Unlike the admin flow, success sets no activity result before finishing.
            act.finish();
        } else if (!ChatUtil.handleRequestTimeout(act, value)) {
            ToastUtils2.showToast(AppUtils.getStringRes(R.string.AddGroupMemberFail));
        }
    }
}
