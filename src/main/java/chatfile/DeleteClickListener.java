/*
 * Deletes the files selected in ChatFileFragment2 after confirmation: with an empty selection it
 * shows an alert, otherwise it opens a dialog whose action is a DeleteAction on the fragment.
 */
package chatfile;

import android.view.View;

import app.base3.BaseActivity;

import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;

public final class DeleteClickListener implements View.OnClickListener {
    public final ChatFileFragment2 fragment;

    public DeleteClickListener(ChatFileFragment2 fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Checked first, so the DeleteAction dialog is offered only when something is selected.
        if (this.fragment.selectedMessages.isEmpty()) {
            ((BaseActivity) this.fragment.getActivity()).showAlertMessage(this.fragment.getString(R.string.SelectChatFileFirst));
            return;
        }
        ((BaseActivity) this.fragment.getActivity()).showDialog("", AppUtils.getStringRes(R.string.DeleteChatFileConfirm), AppUtils.getStringRes(R.string.ok), AppUtils.getStringRes(R.string.cancel), null, new DeleteAction(this.fragment));
    }
}
