/*
 * Handles the long-press menu of a file row in ChatFileFragment, matching the chosen entry by its
 * localized title. Forward opens ForwardActivity with the single message. Delete starts deleting
 * the message on Schedulers.io() and, without waiting for the result, removes it from the fragment's
 * messages and rebuilds the list.
 */
package chatfile;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import android.content.Intent;
import android.os.Bundle;

import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.ui.ForwardActivity;

import java.util.ArrayList;

import mapper.MessageMappers;
import com.yy.comm.base.dialog.AlertItemDialog;
import app.chat2.DeleteMessageObserver;
import io.reactivex.schedulers.Schedulers;

public final class ForwardDeleteListener implements AlertItemDialog.OnItemSelectedListener {
    public final ChatFileFragment.ChatFileAdapter adapter;
    /**
     * Adapter position captured when the row was bound; it indexes the fragment's current items.
     */
    public final int position;

    public ForwardDeleteListener(ChatFileFragment.ChatFileAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onItemSelected(int index, String title) {
        ArrayList<ChatFileFragment.ChatFileItem> items = this.adapter.getFragment().items;

        LMessage message = (LMessage) items.get(this.position).data;
        if (message == null) {
            return;
        }
        // Entries are told apart by comparing the title with the Forward and Delete string
        // resources, so any other title does nothing.
        boolean isForward = title.equals(AppUtils.getStringRes(R.string.Forward));
        ChatFileFragment fragment = this.adapter.getFragment();
        if (isForward) {
            Bundle bundle = new Bundle();
            // The forward screen receives mode 1 and a one-element list holding the message under
            // the "data" key.
            bundle.putInt("mode", 1);
            ArrayList arrayList = new ArrayList();
            arrayList.add(message);
            bundle.putParcelableArrayList("data", arrayList);
            Intent intent = new Intent(fragment.getContext(), ForwardActivity.class);
            intent.putExtras(bundle);
            fragment.startActivity(intent);
        } else if (title.equals(AppUtils.getStringRes(R.string.Delete))) {
            Observable observable = Observable.just(message);
            Scheduler scheduler = Schedulers.io();
            // Both subscription and observation use Schedulers.io(), and DeleteMessageObserver is
            // built with true.
            observable.subscribeOn(scheduler).map(MessageMappers.DELETE).observeOn(scheduler).subscribe(new DeleteMessageObserver(true));
            // messageIndex has to be read before refreshItems, which clears and rebuilds items;
            // the message is removed by that index, not by equality.
            int messageIndex = fragment.items.get(this.position).messageIndex;
            fragment.messages.remove(messageIndex);
            fragment.refreshItems();
            fragment.updateEmptyView();
        }
    }
}
