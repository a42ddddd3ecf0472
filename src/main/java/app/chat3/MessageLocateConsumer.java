/*
 * Rx consumer that loads a page of messages and then scrolls to a given message id. It hides the
 * spinner, appends the page, and finds the target's index in the whole list. It then redraws the
 * list, or builds it if no adapter exists yet, and scrolls so the target sits at the top.
 */
package app.chat3;

import android.view.View;
import android.widget.ProgressBar;

import com.yy.imui.R;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.play.ChatPlayActivity;

import java.util.List;

import app.chat2.ChatModel;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class MessageLocateConsumer implements Consumer<List<LMessage>> {
    public final ChatPlayActivity activity;
    public final int messageId;

    public MessageLocateConsumer(ChatPlayActivity chatPlayActivity, int messageId) {
        this.activity = chatPlayActivity;
        this.messageId = messageId;
    }

    @Override
    public final void accept(List<LMessage> list) {
        // This holds the target's index. It stays 0 if the page starts with the target or if no
        // message has that id.
        int messageList = 0;
        ProgressBar pb_chat_loading = (ProgressBar) this.activity.findViewById(R.id.pb_chat_loading);
        Intrinsics.checkNotNullExpressionValue(pb_chat_loading, "pb_chat_loading");
        pb_chat_loading.setVisibility(View.GONE);
        this.activity.messages.addAll(list);
        // An empty page has no first id.
        Long beginLongId = list.isEmpty() ? null : list.get(0).getId();
        // If the page's first message is already the target, the search is skipped.
        if (beginLongId == null || beginLongId.longValue() != (long) this.messageId) {
            int messageListSize = this.activity.messages.size();
            int i = 0;
            // The search covers the whole activity list, not only the new page, and stops at the
            // first message whose id matches.
            while (i < messageListSize) {
                Object obj = this.activity.messages.get(i);
                Intrinsics.checkNotNullExpressionValue(obj, "mMessages[i]");
                Long messageLongId = ((LMessage) obj).getId();
                // Messages with a null id never match.
                if (messageLongId != null && messageLongId.longValue() == ((long) this.messageId)) {
                    messageList = i;
                    break;
                } else {
                    i++;
                }
            }
        }
        ChatModel.updateLastMessage(this.activity.findFirstSystemMessage());
        // With no adapter yet, initChatList builds the list from the messages already stored.
        // Otherwise the existing adapter redraws all of it.
        if (this.activity.getChatAdapter() == null) {
            this.activity.initChatList();
        } else {
            this.activity.getChatAdapter().notifyDataSetChanged();
        }
        // Index 0 needs no scroll. Example: if the target is found at index 7, row 7 is scrolled
        // to the top with offset 0.
        if (messageList > 0) {
            this.activity.getChatLayoutManager().scrollToPositionWithOffset(messageList, 0);
        }
    }
}
