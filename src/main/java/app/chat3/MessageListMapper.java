/*
 * Rx mapping step that puts an older page of messages at the front of the activity's list. It
 * keeps a leading encryption notification in first place and tells the adapter exactly which range
 * was inserted.
 */
package app.chat3;

import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.bean.LocalRPC;
import com.yy.imui.play.ChatPlayActivity;

import java.util.List;

import app.chat2.ChatModel;
import app.chat2.MessageAdapter;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class MessageListMapper implements Function<List<LMessage>, List<LMessage>> {
    public final ChatPlayActivity activity;
    public final int position;

    public MessageListMapper(ChatPlayActivity chatPlayActivity, int position) {
        this.activity = chatPlayActivity;
        this.position = position;
    }

    @Override
    public final List<LMessage> apply(List<LMessage> list) {
        Intrinsics.checkNotNullParameter(list, "it");
        // An empty page changes nothing; the current list is returned as it is.
        if (list.size() > 0) {
            MessageAdapter.clearMoreModeState(list);
            int startPos = 0;
            // If the list starts with the encryption notice, the page is inserted after it.
            // Example: [notice, a, b] plus [x, y] gives [notice, x, y, a, b], and the adapter is
            // told about 2 items at index 1.
            if (!this.activity.messages.isEmpty() && this.activity.messages.get(0).mediaConstructor == LocalRPC.EncryptNotification.constructor) {
                startPos = 1;
            }
            this.activity.messages.addAll(startPos, list);
            ChatModel.updateLastMessage(this.activity.findFirstSystemMessage());
            this.activity.getChatAdapter().notifyItemRangeInserted(startPos, list.size());
        }
        // The activity's own list is returned, not the page, so later steps see the merged result.
        return this.activity.messages;
    }
}
