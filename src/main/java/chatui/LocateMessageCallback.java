package chatui;

import android.view.View;

import com.yy.imui.R;
import com.yy.imui.chat.ChatActivity;
import com.yy.imui.message.bean.LMessage;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * First page of a chat opened at a given message (from search or a notification): shows the
 * messages around it and scrolls to it (the chat twin of the play chat's MessageLocateConsumer).
 */
public final class LocateMessageCallback implements Consumer<List<LMessage>> {
    public final ChatActivity activity;
    public final int startId;

    public LocateMessageCallback(ChatActivity activity, int startId) {
        this.activity = activity;
        this.startId = startId;
    }

    @Override
    public void accept(List<LMessage> list) {
        activity.findViewById(R.id.pb_chat_loading).setVisibility(View.GONE);
        activity.messages.addAll(list);
        int position = 0;
        for (int i = 0; i < activity.messages.size(); i++) {
            Long id = activity.messages.get(i).getId();
            if (id != null && id == (long) startId) {
                position = i;
                break;
            }
        }
        activity.initChatList();
        // The target row goes to the top of the screen; a target not found leaves the list at the top.
        if (position > 0) {
            activity.chatLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }
}
