/*
 * Opens ChatActivity at a search hit: the dialog id comes from the fragment through the adapter,
 * the message id from the bound message.
 */
package app.chat.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.yy.imui.chat.ChatActivity;
import com.yy.imui.message.bean.LMessage;

public final class MessageClickListener2 implements View.OnClickListener {

       public final ChatRecordSearchFragment.RecordAdapter adapter;
        public final LMessage message;

        public MessageClickListener2(ChatRecordSearchFragment.RecordAdapter adapter, LMessage message) {
            this.adapter = adapter;
            this.message = message;
        }

        @Override
        public final void onClick(View v) {
            Context context = v.getContext();
            // dialogId is read at click time, not at bind time.
            long dialogId = adapter.fragment.dialogId;
            long messageId = message.getId();
            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtra("dialogId", dialogId);
            intent.putExtra(ChatActivity.START_MSG_ID, messageId);
            // Started from the clicked view's context.
            context.startActivity(intent);
        }
    }
