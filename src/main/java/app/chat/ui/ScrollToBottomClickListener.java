/*
 * Click handler that jumps the chat list to its last message, index messages.size() - 1, through
 * the activity's layout manager, then calls hideDownMsgView.
 */
package app.chat.ui;

import android.view.View;

import com.yy.imui.chat.ChatActivity;

public final class ScrollToBottomClickListener implements View.OnClickListener {
    public final ChatActivity chatActivity;

    @Override
    public final void onClick(View view) {
        this.chatActivity.getChatLayoutManager().scrollToPosition(this.chatActivity.messages.size() - 1);
        this.chatActivity.hideDownMsgView();
    }

    public ScrollToBottomClickListener(ChatActivity activity) {
        this.chatActivity = activity;
    }
}
