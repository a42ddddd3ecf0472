/*
 * Forwards every IntPairEvent it observes to the chat activity's setupChatState, with no filtering
 * and no state of its own.
 */
package app.chat.ui;

import androidx.lifecycle.Observer;

import com.yy.imui.chat.ChatActivity;
import event.IntPairEvent;

public final class ChatMessageObserver implements Observer<IntPairEvent> {
    public final ChatActivity chatActivity;

    @Override
    public final void onChanged(IntPairEvent o) {
        IntPairEvent msgEvent = (IntPairEvent) o;
        this.chatActivity.setupChatState(msgEvent);
    }

    public ChatMessageObserver(ChatActivity activity) {

        this.chatActivity = activity;
    }


}
