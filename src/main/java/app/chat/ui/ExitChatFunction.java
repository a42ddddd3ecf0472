/*
 * Click handler for leaving the chat, written as a Kotlin one-argument lambda. It closes the soft
 * keyboard on the send field if it is showing, then finishes the activity.
 */
package app.chat.ui;

import android.view.View;

import com.yy.comm.utils.AppUtils;
import com.yy.imui.chat.ChatActivity;
import com.yy.imui.databinding.ActivityChatBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExitChatFunction extends Lambda<Unit> implements Function1<View, Unit> {
    public final ChatActivity chatActivity;

    @Override
    public final Unit invoke(View o) {
        View view = (View) o;
        Intrinsics.checkNotNullParameter(view, "it");
        if (AppUtils.isSoftInputActive(((ActivityChatBinding) chatActivity.getBinding()).layoutSendMsg.sendEdt)) {
            AppUtils.hideSoftInput(((ActivityChatBinding) chatActivity.getBinding()).layoutSendMsg.sendEdt);
        }
        chatActivity.finish();
        return Unit.INSTANCE;
    }

    public ExitChatFunction(ChatActivity chatActivity) {
        // 1 is the lambda's arity, matching the single View argument of Function1.
        super(1);
        this.chatActivity = chatActivity;
    }
}
