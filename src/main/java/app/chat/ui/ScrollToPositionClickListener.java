/*
 * On click, scrolls the chat list to the position given at construction and then hides the
 * unread-message container with the activity's closing animation.
 */
package app.chat.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.imui.R;
import com.yy.imui.chat.ChatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToPositionClickListener implements View.OnClickListener {
    public final ChatActivity activity;
    public final int position;

    @Override
    public final void onClick(View view) {
        int chat_list = R.id.chat_list;
        ChatActivity activity = this.activity;
        ((RecyclerView) activity.findViewById(chat_list)).scrollToPosition(position);
        View unreadMsgContainer = activity.unreadMsgContainer;
        // The container must already be set on the activity; a null one makes checkNotNull throw
        // after the scroll but before any hiding.
        Intrinsics.checkNotNull(unreadMsgContainer);
        activity.hideViewCloseAnimation(unreadMsgContainer);
    }

    public ScrollToPositionClickListener(ChatActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
}
