/*
 * Watches the message input to swap the plus button for the send button and to keep @-mentions
 * consistent with edits. beforeTextChanged records the cursor position in selectionStart.
 * onTextChanged shows plus and hides send when the text turns blank. afterTextChanged shows send
 * for non-blank text and hands the saved cursor position to the mention helper. Android's callback
 * order (before, on, after) is what makes the saved position the one from just before the edit.
 */
package app.chat.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat2.AtMentionHelper;
import com.yy.imui.R;
import com.yy.imui.chat.ChatActivity;
import com.yy.imui.chat.ChatActivityViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.belrovo.libeasyemoji.emojicon.EmojiconEditText;

public final class InputTextWatcher implements TextWatcher {
    /**
     * Cursor position of send_edt captured just before each change. afterTextChanged reads it, so
     * it always belongs to the latest edit.
     */
    public int selectionStart;
    public final ChatActivity chatActivity;

    @Override
    public final void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "editable");

        if (!StringsKt.isBlank(editable)) {
            View sendBtn = (TextView) chatActivity.findViewById(R.id.send_btn);
            Intrinsics.checkNotNullExpressionValue(sendBtn, "send_btn");
            // Acts only while send is still GONE, so typing further characters does not toggle the
            // buttons again.
            if (sendBtn.getVisibility() == View.GONE) {
                ImageView plusIv = (ImageView) chatActivity.findViewById(R.id.plus_iv);
                Intrinsics.checkNotNullExpressionValue(plusIv, "plus_iv");
                plusIv.setVisibility(View.GONE);
                sendBtn = (TextView) chatActivity.findViewById(R.id.send_btn);
                Intrinsics.checkNotNullExpressionValue(sendBtn, "send_btn");
                sendBtn.setVisibility(View.VISIBLE);
            }

        }

        AtMentionHelper mentionHelper = ((ChatActivityViewModel) this.chatActivity.getViewModel()).chatSession;
        if (mentionHelper != null) {
            // Runs on every change, blank or not, handing the helper the text and the pre-edit
            // cursor position. It is skipped when the view model has no chatSession.
            mentionHelper.removeDeletedMentions(editable, this.selectionStart);
        }
    }

    public InputTextWatcher(ChatActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
        charSequence.toString();
        this.selectionStart = ((EmojiconEditText) chatActivity.findViewById(R.id.send_edt)).getSelectionStart();
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
        if (StringsKt.isBlank(charSequence)) {
            ImageView plusIv = (ImageView) this.chatActivity.findViewById(R.id.plus_iv);
            Intrinsics.checkNotNullExpressionValue(plusIv, "plus_iv");
            plusIv.setVisibility(View.VISIBLE);
            View sendBtn = (TextView) this.chatActivity.findViewById(R.id.send_btn);
            Intrinsics.checkNotNullExpressionValue(sendBtn, "send_btn");
            sendBtn.setVisibility(View.GONE);
        }

    }
}
