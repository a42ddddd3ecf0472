/*
 * Handles the integer result of an add-admin request on the activity: it first hides the progress
 * indicator, then on code 0 returns the chosen member ids and closes the screen.
 */
package app.group;

import com.yy.comm.utils.ToastUtils2;

import android.app.Activity;
import android.content.Intent;

import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;

import java.util.ArrayList;

import app.chat2.ChatUtil;
import app.base3.BaseActivity;
import io.reactivex.functions.Consumer;

public final class AddAdminCallback implements Consumer {
    public final AdminPicker picker;
    public final BaseActivity activity;
    public final ArrayList<Long> members;
    public AddAdminCallback(AdminPicker picker, BaseActivity activity, ArrayList<Long> members) {
        this.picker = picker;
        this.activity = activity;
        this.members = members;
    }


    @Override
    public void accept(Object data) {
        final Integer value = (Integer) data;
        final BaseActivity act = activity;
        act.dismissProgress();
        if (value == 0) {
            Intent intent = new Intent();
            // The ArrayList<Long> is stored as a Serializable extra under the key result.
            intent.putExtra("result", members);
            act.setResult(Activity.RESULT_OK, intent);
            act.finish();
        } else if (!ChatUtil.handleRequestTimeout(act, value)) {
            ToastUtils2.showToast(AppUtils.getStringRes(R.string.AddGroupAdminFail));
        }
    }
}
