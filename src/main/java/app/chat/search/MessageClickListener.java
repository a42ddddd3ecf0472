/*
 * Opens ChatActivity for the dialog of a ChatSearchMemberFragment row and asks it to start at the
 * tapped message. It passes the dialog id and the message id under START_MSG_ID.
 */
package app.chat.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.yy.imui.chat.ChatActivity;
import com.yy.imui.message.bean.LMessage;

public final class MessageClickListener implements View.OnClickListener {
    public final ChatSearchMemberFragment.MemberAdapter adapter;
    public final LMessage message;

    public MessageClickListener(ChatSearchMemberFragment.MemberAdapter adapter, LMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        Context context = adapter.fragment.getContext();
        // The dialog id is read from the fragment at tap time, not when the listener was built.
        long dialogId = adapter.fragment.dialogId;
        long messageId = message.getId();
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("dialogId", dialogId);
        intent.putExtra(ChatActivity.START_MSG_ID, messageId);
        context.startActivity(intent);
    }
}
