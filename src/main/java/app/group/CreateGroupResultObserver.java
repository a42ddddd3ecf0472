/*
 * Handles the outcome of creating a group for FriendPicker on the main thread. Instead of opening
 * a chat, it returns the new group to the calling activity as a result. The same timeout and toast
 * fallback as the other create path applies on failure.
 */
package app.group;

import com.yy.comm.utils.ToastUtils2;

import android.app.Activity;
import android.content.Intent;

import com.yy.comm.utils.CallbackObserver;

import org.telegram.net.GroupChatRpc;

public final class CreateGroupResultObserver
        extends CallbackObserver {
    public final app.group.FriendPicker picker;
    public final app.base3.BaseActivity activity;

    public CreateGroupResultObserver(FriendPicker picker, app.base3.BaseActivity baseActivity,
                              java.util.ArrayList candidates) {
        this.picker = picker;
        this.activity = baseActivity;
    }

    @Override
    public void onNext(Object obj) {
        final app.message.process.RpcResponse response = (app.message.process.RpcResponse) obj;
        this.picker.getClass();

        final app.base3.BaseActivity activity = this.activity;

        // Dismissed first so the spinner is hidden whichever branch follows.
        activity.dismissProgress();
        if (response.errorCode == 0 && response.message != null) {
            int errorCode = response.errorCode;
            if (errorCode == 0) {
                GroupChatRpc.CreateGroupChatDialogResp createGroupChatDialogResp = (GroupChatRpc.CreateGroupChatDialogResp) response.message;
                if (createGroupChatDialogResp != null) {
                    int errCode2 = response.errorCode;
                    if (errCode2 == 0) {
                        // The caller receives "dialogId" (the new group id) and "groupFlag" = true
                        // with RESULT_OK. Any other outcome leaves the result unset.
                        long dialogId = createGroupChatDialogResp.getGroupId();
                        Intent intent = new Intent();
                        intent.putExtra("dialogId", dialogId);
                        intent.putExtra("groupFlag", true);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();

                        return;
                    }
                }
            }
        }
        // On any failure the activity stays open. A timeout is handled by ChatUtil; anything else
        // shows the create-failed toast.
        if (!app.chat2.ChatUtil.handleRequestTimeout(activity, response.errorCode)) {
            ToastUtils2.showToast(com.yy.comm.utils.AppUtils.getStringRes(com.yy.imui.R.string.CreateGroupFail));
        }
    }

}
