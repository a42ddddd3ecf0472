/*
 * Finishes the chat activity when a SystemEvent arrives whose timestamp equals the activity's
 * dialogId and whose code is 2. Every other event is ignored.
 */
package app.chat.ui;

import androidx.lifecycle.Observer;

import com.yy.imui.chat.ChatActivity;
import event.SystemEvent;

public final class ChatExitObserver implements Observer<SystemEvent> {
    public final ChatActivity chatActivity;

    @Override
    public final void onChanged(SystemEvent o) {
        SystemEvent sysEvent = (SystemEvent) o;
        if (sysEvent.timestamp == this.chatActivity.dialogId && sysEvent.code == 2) {

            this.chatActivity.finish();
        }

    }

    public ChatExitObserver(ChatActivity activity) {

        this.chatActivity = activity;
    }


}
