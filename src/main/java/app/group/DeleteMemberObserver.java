/*
 * Reports the result of deleting group members on the main thread. It hides the progress, closes
 * the picker on code 0, and otherwise lets ChatUtil handle a timeout before falling back to a
 * delete-failed toast.
 */
package app.group;

import com.yy.comm.utils.ToastUtils2;

import com.yy.comm.utils.CallbackObserver;

public final class DeleteMemberObserver
        extends CallbackObserver {
    public final app.group.DeleteMemberPicker picker;
    public final app.base3.BaseActivity activity;
    public DeleteMemberObserver(DeleteMemberPicker picker, app.base3.BaseActivity baseActivity) {
        this.picker = picker;
        this.activity = baseActivity;
    }


    @Override
    public void onNext(Object obj) {
        // The value is the Integer produced by DeleteMemberMapper, which is the transport-level
        // code.
        final Integer errorCode = (Integer) obj;
        this.picker.getClass();

        final app.base3.BaseActivity activity = this.activity;

        activity.dismissProgress();
        if (errorCode == 0) {
            activity.finish();
        } else if (!app.chat2.ChatUtil.handleRequestTimeout(activity, errorCode)) {
            ToastUtils2.showToast(com.yy.comm.utils.AppUtils.getStringRes(com.yy.imui.R.string.DeleteGroupMemberFail));
        }
    }
}
