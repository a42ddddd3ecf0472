/*
 * Forwards the file messages selected in ChatFileFragment2. The selection map is keyed by message
 * local id, and those ids go to the bridge, whose filterExisting result supplies the messages to
 * forward. Messages whose selected file has category 4 are held back: if there are any, a dialog
 * is shown and a ForwardAction receives only the remaining messages; otherwise the remaining
 * messages are forwarded at once.
 */
package chatfile;

import android.view.View;

import app.base3.BaseActivity;

import app.chat4.IMApi;

import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;
import com.yy.imui.message.bean.LFile;
import com.yy.imui.message.bean.LMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class ForwardClickListener implements View.OnClickListener {
    public final ChatFileFragment2 fragment;

    public ForwardClickListener(ChatFileFragment2 fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LinkedHashMap<Long, LFile> selectedMessages = this.fragment.selectedMessages;
        // With nothing selected, the user only gets an alert.
        if (selectedMessages.isEmpty()) {
            ((BaseActivity) this.fragment.getActivity()).showAlertMessage(this.fragment.getString(R.string.SelectChatFileFirst));
            return;
        }
        ArrayList localIds = new ArrayList();
        // Only the local ids are sent to the bridge; the selected LFile values stay in the map for
        // the category check.
        localIds.addAll(selectedMessages.keySet());
        List filterExisting = IMApi.IMApiHolder.instance.db.getMessagesByIds(localIds);
        // A null or empty result from filterExisting ends the click without any message.
        if (filterExisting != null) {
            if (!filterExisting.isEmpty()) {
                boolean hasVideo = false;
                ArrayList<LMessage> forwardable = new ArrayList<>();
                Iterator it = filterExisting.iterator();
                while (it.hasNext()) {
                    LMessage lMessage = (LMessage) it.next();
                    // Each returned message is looked up in the selection by its localId to read
                    // its file's category.
                    if (selectedMessages.get(Long.valueOf(lMessage.localId)).category == 4) {
                        hasVideo = true;
                    } else {
                        forwardable.add(lMessage);
                    }
                }
                // The dialog text comes from VideoCanNotBatchForward, and ForwardAction is given
                // only the filtered list.
                if (hasVideo) {
                    ((BaseActivity) this.fragment.getActivity()).showDialog("", AppUtils.getStringRes(R.string.VideoCanNotBatchForward), AppUtils.getStringRes(R.string.ok), AppUtils.getStringRes(R.string.cancel), null, new ForwardAction(this.fragment, forwardable));
                } else {
                    this.fragment.forwardMessages(forwardable);
                }
            }
        }
    }
}
