/*
 * Click listener that scrolls the chat list to the last message and then hides the container that
 * points down to newer messages.
 */
package app.chat3;

import android.view.View;

import com.yy.imui.play.ChatPlayActivity;

/**
 * 滚动到底部
 */
public final class ScrollBottomClickListener implements View.OnClickListener {
    public final ChatPlayActivity activity;

    public ScrollBottomClickListener(ChatPlayActivity chatPlayActivity) {
        this.activity = chatPlayActivity;
    }

    @Override
    public final void onClick(View view) {
        // The last index is size minus 1. Example: with 25 messages the list scrolls to 24.
        activity.getChatLayoutManager().scrollToPosition(activity.messages.size() - 1);
        activity.hideDownMsgContainer();
    }
}
