/*
 * Runs when the user confirms deletion of the selected files. It starts the database deletes in
 * the background, tells chat screens about the change, then updates the fragment's lists and
 * leaves select mode.
 */
package chatfile;

import io.reactivex.Observable;

import android.widget.Toast;

import app.chat4.IMApi;

import app.base3.BaseActivity;

import app.chat2.DeleteMessageObserver;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.imui.R;
import com.yy.imui.message.bean.LFile;
import com.yy.imui.message.bean.LMessage;

import ui.spans.ConfirmDialog;

import event.ChatEvent;

import java.util.ArrayList;
import java.util.List;

import mapper.MessageMappers;
import io.reactivex.schedulers.Schedulers;

public final class DeleteAction implements ConfirmDialog.ConfirmListener {

    public final ChatFileFragment2 fragment;

    public DeleteAction(ChatFileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        ((BaseActivity) fragment.getActivity()).dismissAlert();
        fragment.showLoadingDialog("");
        // The selected keys are msgLocalId values, used to look up the full messages.
        ArrayList<Long> selectedKeys = new ArrayList<>();
        selectedKeys.addAll(fragment.selectedMessages.keySet());
        List<LMessage> list = IMApi.IMApiHolder.instance.db.getMessagesByIds(selectedKeys);
        if (list != null && !list.isEmpty()) {
            long dialogId = list.get(0).dialogId;
            for (int i = 0, count = list.size(); i < count; ++i) {
                LMessage message = list.get(i);
                // Each delete runs on an IO thread and is not awaited. The list below updates
                // without waiting for the deletes to finish.
                Observable.just(message).subscribeOn(Schedulers.io())
                        .map(MessageMappers.DELETE)
                        .observeOn(Schedulers.io())
                        .subscribe(new DeleteMessageObserver(false));
            }
            // Event type 8 carries the deleted messages, with the dialog taken from the first one.
            LiveEventBus.get(ChatEvent.class).post(new ChatEvent(list, 8, dialogId));
        }
        ArrayList<LFile> waited = new ArrayList<>(fragment.selectedMessages.values());
        for (int i = 0, count = waited.size(); i < count; ++i) {
            LFile item = waited.get(i);
            // Files are removed by equality with the selected LFile objects.
            fragment.files.remove(item);
        }
        fragment.selectedMessages.clear();
        // Items are rebuilt before exitSelectMode so its adapter refresh draws the reduced list.
        fragment.rebuildItems();
        fragment.hideLoadingDialog();
        fragment.exitSelectMode();
        fragment.updateEmptyState();
        Toast.makeText(fragment.getActivity(), R.string.select_msg_delete_success_tips, Toast.LENGTH_SHORT).show();
    }
}
