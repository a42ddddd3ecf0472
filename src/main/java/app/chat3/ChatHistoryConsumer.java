/*
 * Rx consumer that receives a page of chat history for the activity. It hides the loading spinner
 * and appends the page to the shared message list. It then refreshes the last-message record and,
 * if the adapter exists, redraws the list and scrolls to the newest entry.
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

/**
 * 聊天历史
 */
public final class ChatHistoryConsumer implements Consumer<List<LMessage>> {
    public final ChatPlayActivity activity;

    public ChatHistoryConsumer(ChatPlayActivity chatPlayActivity) {
        this.activity = chatPlayActivity;
    }

    @Override
    public final void accept(List<LMessage> list) {
        ProgressBar progressBar = (ProgressBar) this.activity.findViewById(R.id.pb_chat_loading);
        progressBar.setVisibility(View.GONE);
        // The page goes at the end of the list, after anything already loaded.
        this.activity.messages.addAll(list);
        ChatModel.updateLastMessage(this.activity.findFirstSystemMessage());
        int size = list.size();
        // With no adapter yet, the messages are still stored but nothing is redrawn or scrolled.
        // Whoever builds the adapter later sees them.
        if (this.activity.getChatAdapter() != null) {
            this.activity.getChatAdapter().notifyDataSetChanged();
            // This scrolls to the last index. Example: with 40 messages it scrolls to 39.
            this.activity.scrollToMessage(this.activity.messages.size() - 1);
        }
    }
}
