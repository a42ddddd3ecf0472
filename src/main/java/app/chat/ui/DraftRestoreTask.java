/*
 * Runnable that places the chat input's cursor after the saved draft text and raises the soft
 * keyboard on that input, reading both the view binding and the dialog from the view model.
 */
package app.chat.ui;

import android.widget.EditText;

import com.yy.comm.utils.AppUtils;
import com.yy.imui.chat.ChatActivityViewModel;
import com.yy.imui.databinding.ActivityChatBinding;
import com.yy.imui.message.bean.LDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DraftRestoreTask implements Runnable {
    public final ChatActivityViewModel viewModel;

    @Override
    public final void run() {
        ChatActivityViewModel viewModel = this.viewModel;
        ActivityChatBinding binding = viewModel.binding;
        Intrinsics.checkNotNull(binding);
        EditText sendEdt = binding.layoutSendMsg.sendEdt;
        LDialog dialog = viewModel.dialog;
        Intrinsics.checkNotNull(dialog);
        // The selection index is the draft's length, so the field must already hold the draft
        // text; binding and dialog must be non-null or checkNotNull throws.
        sendEdt.setSelection(dialog.draftText.length());
        ActivityChatBinding binding2 = viewModel.binding;
        Intrinsics.checkNotNull(binding2);
        AppUtils.showSoftInput(binding2.layoutSendMsg.sendEdt);
    }

    public DraftRestoreTask(ChatActivityViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
