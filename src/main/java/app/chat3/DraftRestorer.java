/*
 * Runnable that restores the view model's draft for editing. It puts the cursor at the end of the
 * draft text and then opens the soft keyboard on the message input.
 */
package app.chat3;

import android.widget.EditText;

import com.yy.comm.utils.AppUtils;
import com.yy.imui.databinding.ActivityChatPlayBinding;
import com.yy.imui.message.bean.LDialog;
import com.yy.imui.play.ChatPlayActivityViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * 草稿恢复 runnable
 */
public final class DraftRestorer implements Runnable {
    public final ChatPlayActivityViewModel model;

    public DraftRestorer(ChatPlayActivityViewModel chatPlayActivityViewModel) {
        this.model = chatPlayActivityViewModel;
    }

    @Override
    public final void run() {
        ActivityChatPlayBinding binding = this.model.binding;
        // Both the binding and the dialog must be set before this runs; if either is null,
        // checkNotNull throws a NullPointerException.
        Intrinsics.checkNotNull(binding);
        EditText editText = binding.layoutSendMsg.sendEdt;
        LDialog lDialog = this.model.dialog;
        Intrinsics.checkNotNull(lDialog);
        // The selection uses the draft's length, so the text must already be in the field.
        // Example: for a 12-character draft the cursor goes to index 12.
        editText.setSelection(lDialog.draftText.length());
        ActivityChatPlayBinding binding2 = this.model.binding;
        Intrinsics.checkNotNull(binding2);
        AppUtils.showSoftInput(binding2.layoutSendMsg.sendEdt);
    }
}
