/*
 * Handles the outcome of creating a group from NewGroupPicker on the main thread. It always hides
 * the progress first. On success it opens the new group chat and closes the picker screen. On
 * failure it lets ChatUtil handle a request timeout, and otherwise shows a generic create-failed
 * toast.
 */
package app.group;

import com.yy.comm.utils.ToastUtils2;

import com.yy.comm.utils.CallbackObserver;

import org.telegram.net.GroupChatRpc;

public final class CreateGroupObserver
        extends CallbackObserver {
    public final app.group.NewGroupPicker picker;
    public final app.base3.BaseActivity activity;
    public CreateGroupObserver(NewGroupPicker picker, app.base3.BaseActivity baseActivity,
                        java.util.ArrayList candidates) {
        this.picker = picker;
        this.activity = baseActivity;
    }

    @Override
    public void onNext(Object obj) {
        final app.message.process.RpcResponse response = (app.message.process.RpcResponse) obj;
        this.picker.getClass();

        final app.base3.BaseActivity activity = this.activity;

        // Dismissed before any branching, so the spinner goes away on both success and failure.
        activity.dismissProgress();
        if (response.errorCode == 0 && response.message != null) {
            int errorCode = response.errorCode;
            if (errorCode == 0) {
                GroupChatRpc.CreateGroupChatDialogResp createGroupChatDialogResp = (GroupChatRpc.CreateGroupChatDialogResp) response.message;
                if (createGroupChatDialogResp != null) {
                    int errCode2 = response.errorCode;
                    if (errCode2 == 0) {
                        // Opens the group by the id from the response, then finishes the picker so
                        // Back does not return to it.
                        com.yy.imui.chat.ChatActivity.Companion.start(activity, createGroupChatDialogResp.getGroupId());
                        activity.finish();
                        return;
                    }
                }
            }
        }
        // handleRequestTimeout returning true means it already informed the user, so the toast is
        // only the fallback for other errors.
        if (!app.chat2.ChatUtil.handleRequestTimeout(activity, response.errorCode)) {
            ToastUtils2.showToast(com.yy.comm.utils.AppUtils.getStringRes(com.yy.imui.R.string.CreateGroupFail));
        }
    }
}
