/*
 * Runnable that scrolls the chat_list RecyclerView to the last message index, messages.size() - 1.
 * The size is read when the task runs, not when it is created.
 */
package app.chat.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.imui.R;
import com.yy.imui.chat.ChatActivity;

public final class ScrollToBottomTask implements Runnable {
    public final ChatActivity chatActivity;

    @Override
    public final void run() {
        int chatList = R.id.chat_list;
        ((RecyclerView) this.chatActivity.findViewById(chatList)).scrollToPosition(this.chatActivity.messages.size() - 1);
    }

    public ScrollToBottomTask(ChatActivity activity) {
        this.chatActivity = activity;
    }
}
