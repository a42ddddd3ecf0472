/*
 * Input filter on the chat text field that opens a group-member picker when an @ is typed. It
 * never alters the text: the source is returned as given, so the @ stays in the field while the
 * picker opens. In one-to-one chats the filter does nothing.
 */
package app.chat.ui;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.yy.comm.utils.AppUtils;
import com.yy.imui.chat.ChatActivity;
import com.yy.imui.databinding.ActivityChatBinding;
import com.yy.imui.ui.selectcontact.SelectContactActivity;
import org.belrovo.libeasyemoji.EasyInput.EasyInputManager;
import kotlin.text.StringsKt;

public final class MentionInputFilter implements InputFilter {
    public final ChatActivity chatActivity;

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Tests only the inserted source. Typing or pasting text that ends in @ triggers the
        // picker, while a deletion, with its empty source, never does.
        if (StringsKt.endsWith(source.toString(), "@", false)) {
            if (this.chatActivity.groupFlag) {
                Intent intent = new Intent(this.chatActivity, SelectContactActivity.class);
                // The action is put as a byte extra, so the picker must read it with a byte
                // getter.
                intent.putExtra("CONTACT_SELECT.KEY_ACTION", (byte) 11);
                intent.putExtra("dialogId", this.chatActivity.dialogId);
                // Action 11 (SelectFriendPicker2) returns the picked group member, which
                // ChatActivity's result handler for request code 20 adds as a mention.
                this.chatActivity.startActivityForResult(intent, 20);
                // Closes the keyboard behind the picker through EasyInputManager's
                // InputMethodManager. Nothing happens when that manager is null.
                if (AppUtils.isSoftInputActive(((ActivityChatBinding) this.chatActivity.getBinding()).layoutSendMsg.sendEdt)) {
                    EasyInputManager inputManager = this.chatActivity.getEasyInputManager();
                    View sendEdt = ((ActivityChatBinding) this.chatActivity.getBinding()).layoutSendMsg.sendEdt;
                    InputMethodManager inputMethodManager = inputManager.keyboard.imm;
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(sendEdt.getWindowToken(), 0);
                    }
                }
            }
        }

        return source;
    }

    public MentionInputFilter(ChatActivity activity) {
        this.chatActivity = activity;
    }
}
