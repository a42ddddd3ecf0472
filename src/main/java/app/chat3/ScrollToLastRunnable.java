/*
 * Runnable that scrolls the bound chat list to the last message, at index size minus 1.
 */
package app.chat3;

import com.yy.imui.play.ChatPlayActivity;

/**
 * 滚动到最后
 */
public final class ScrollToLastRunnable implements Runnable {
    public final ChatPlayActivity activity;

    public ScrollToLastRunnable(ChatPlayActivity chatPlayActivity) {
        this.activity = chatPlayActivity;
    }

    @Override
    public final void run() {
        this.activity.getBinding().chatList.scrollToPosition(this.activity.messages.size() - 1);
    }
}
