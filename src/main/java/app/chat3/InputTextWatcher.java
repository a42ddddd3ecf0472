/*
 * Text watcher for the chat input. It swaps the send button and the plus icon as the text goes
 * blank or non-blank. It records where the cursor was before each edit, so that the mention helper
 * can remove @-mentions the edit deleted.
 */
package app.chat3;

import kotlin.text.StringsKt;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.imui.R;
import com.yy.imui.play.ChatPlayActivity;

import org.belrovo.libeasyemoji.emojicon.EmojiconEditText;

import app.chat2.AtMentionHelper;
import kotlin.jvm.internal.Intrinsics;

public final class InputTextWatcher implements TextWatcher {
    public final ChatPlayActivity activity;

    public InputTextWatcher(ChatPlayActivity chatPlayActivity) {
        this.activity = chatPlayActivity;
    }

    /**
     * This holds the cursor position from just before the current edit. beforeTextChanged writes
     * it and afterTextChanged reads it, so these two calls must stay paired.
     */
    public int lastSelectionStart;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
        charSequence.toString();
        // The position is read before the edit is applied. By afterTextChanged the cursor has
        // already moved.
        lastSelectionStart = ((EmojiconEditText) activity.findViewById(R.id.send_edt)).getSelectionStart();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
        // If the text is blank, whitespace included, the send button is hidden and the plus icon
        // is shown.
        if (StringsKt.isBlank(charSequence)) {
            ((ImageView) activity.findViewById(R.id.plus_iv)).setVisibility(View.VISIBLE);
            TextView sendBtn = (TextView) activity.findViewById(R.id.send_btn);
            sendBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "editable");

        // Non-blank text shows the send button. The swap happens only while send is hidden, so
        // further typing does not redo it.
        if (!StringsKt.isBlank(editable)) {
            TextView sendBtn = (TextView) activity.findViewById(R.id.send_btn);
            if (sendBtn.getVisibility() == View.GONE) {
                ((ImageView) activity.findViewById(R.id.plus_iv)).setVisibility(View.GONE);
                sendBtn.setVisibility(View.VISIBLE);
            }
        }
        AtMentionHelper atMentionHelper = activity.getViewModel().chatSession;
        if (atMentionHelper != null) {
            // The mention check runs after every edit, blank or not, and gets the pre-edit cursor
            // position to find which mentions lost their text.
            atMentionHelper.removeDeletedMentions(editable, lastSelectionStart);
        }
    }
}
