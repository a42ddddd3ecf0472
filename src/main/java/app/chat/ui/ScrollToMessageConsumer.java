/*
 * Receives a loaded batch of messages, appends it to the activity's list and scrolls so that the
 * message with the given id sits at the top of the list. It hides the loading spinner, searches
 * the whole list for the id and refreshes the last-message record. It then builds the chat list if
 * no adapter exists yet, or notifies the existing one, and only after that scrolls.
 */
package app.chat.ui;

import android.view.View;
import android.widget.ProgressBar;

import com.yy.imui.R;
import com.yy.imui.chat.ChatActivity;
import com.yy.imui.message.bean.LMessage;
import app.chat2.ChatModel;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ScrollToMessageConsumer<T> implements Consumer {
    public final ChatActivity chatActivity;
    public final int messageId;

    @Override
    public final void accept(Object o) {
        List it = (List) o;
        View loadingView = (ProgressBar) this.chatActivity.findViewById(R.id.pb_chat_loading);
        Intrinsics.checkNotNullExpressionValue(loadingView, "pb_chat_loading");
        loadingView.setVisibility(View.GONE);
        this.chatActivity.messages.addAll(it);
        int pos = 0;
        // An empty list leaves id null. If the first message is the target, pos stays 0 and no scroll
        // is made.
        LMessage message = it.isEmpty() ? null : (LMessage) it.get(0);
        Long id = message == null ? null : message.getId();

        if (id == null || id != this.messageId) {
            int index = 0;

            // Scans the full list, not just the new batch, and stops at the first match. With ids
            // [5, 7, 9] and messageId 9, pos becomes 2. When nothing matches, pos stays 0.
            for (int size = this.chatActivity.messages.size(); index < size; ++index) {
                LMessage msg = (LMessage) this.chatActivity.messages.get(index);

                Long msgId = msg.getId();
                if (msgId != null && msgId == this.messageId) {
                    pos = index;
                    break;
                }
            }
        }

        ChatModel.updateLastMessage(chatActivity.findFirstNormalMessage());
        if (this.chatActivity.getChatAdapter() == null) {
            this.chatActivity.initChatList();
        } else {
            this.chatActivity.getChatAdapter().notifyDataSetChanged();
        }

        if (pos > 0) {
            // Offset 0 puts the target's top edge at the top of the visible list. This runs after
            // the adapter has been created or notified just above.
            this.chatActivity.getChatLayoutManager().scrollToPositionWithOffset(pos, 0);
        }

    }

    public ScrollToMessageConsumer(ChatActivity activity, int messageId) {
        this.chatActivity = activity;
        this.messageId = messageId;
    }
}
