/*
 * Rx mapping step that prepends an older page of messages to the activity's message list and
 * returns the whole list. A page that arrives empty leaves the list and adapter untouched.
 */
package app.chat.ui;

import com.yy.imui.chat.ChatActivity;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.bean.LocalRPC;
import app.chat2.ChatModel;
import app.chat2.MessageAdapter;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LoadMoreMessagesMapper implements Function<List<LMessage>, List<LMessage>> {
    public final ChatActivity chatActivity;
    public final int pageSize;

    @Override
    public final List<LMessage> apply(List<LMessage> o) {
        List it = (List) o;

        Intrinsics.checkNotNullParameter(it, "it");
        if (it.size() > 0) {
            MessageAdapter.clearMoreModeState(it);
            int dstPos = 0;
            // An EncryptNotification at index 0 stays on top. With [notice, A, B] and loaded [X,
            // Y], the list becomes [notice, X, Y, A, B] and the adapter is told of two items
            // inserted at position 1.
            if (this.chatActivity.messages.size() != 0 && ((LMessage) this.chatActivity.messages.get(0)).mediaConstructor == LocalRPC.EncryptNotification.constructor) {
                dstPos = 1;
            }

            this.chatActivity.messages.addAll(dstPos, it);
            // Refreshed after every insert, since the list's first normal message may now be one
            // of the loaded ones.
            ChatModel.updateLastMessage(chatActivity.findFirstNormalMessage());
            this.chatActivity.getChatAdapter().notifyItemRangeInserted(dstPos, it.size());
        }

        if (it.size() < this.pageSize) {
        }

        return this.chatActivity.messages;
    }

    public LoadMoreMessagesMapper(ChatActivity chatActivity, int pageSize) {
        this.chatActivity = chatActivity;
        this.pageSize = pageSize;
    }
}
