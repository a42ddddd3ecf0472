/*
 * Inserts an unread-messages marker into the chat list once the list holds more messages than the
 * unread count, placing it just above the unread ones. It then points the unread banner's click at
 * that position and plays the banner's open animation.
 */
package app.chat.ui;

import android.view.View;

import app.chat.MessageFactory;
import app.chat2.ChatModel;
import com.yy.imui.chat.ChatActivity;
import com.yy.imui.message.bean.LMessage;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class UnreadMessageConsumer implements Consumer<List<LMessage>> {
    public final ChatActivity chatActivity;

    @Override
    public final void accept(final List<LMessage> o) {
        List list = (List) o;
        if (this.chatActivity.messages.size() > this.chatActivity.unreadNotification.count) {
            // With 30 messages and an unread count of 5, position is 25, so the marker lands at
            // index 25 with the five unread messages after it.
            final int position = this.chatActivity.messages.size() - this.chatActivity.unreadNotification.count;
            this.chatActivity.messages.add(position, MessageFactory.createUnreadNotification(this.chatActivity.dialogId, this.chatActivity.unreadNotification));
            ChatModel.updateLastMessage(this.chatActivity.findFirstNormalMessage());
            this.chatActivity.getChatAdapter().notifyItemInserted(position);
            if (this.chatActivity.unreadMsgContainer != null) {
                this.chatActivity.unreadMsgContainer.setOnClickListener(new ScrollToPositionClickListener(this.chatActivity, position));
            }

            View container = this.chatActivity.unreadMsgContainer;
            // The animation needs unreadMsgContainer. Unlike the listener step above, a null
            // container throws here.
            Intrinsics.checkNotNull(container);
            this.chatActivity.startViewOpenAnimation(container);
        }

    }

    public UnreadMessageConsumer(ChatActivity activity) {
        this.chatActivity = activity;
    }
}
