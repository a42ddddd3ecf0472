/*
 * Click handler, as a Kotlin one-argument lambda, that opens ChatDetailActivity for the current
 * chat. It passes the activity's dialogId and groupFlag as extras under those names.
 */
package app.chat.ui;

import android.content.Intent;
import android.view.View;

import com.yy.imui.chat.ChatActivity;
import com.yy.imui.ui.ChatDetailActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenChatDetailFunction extends Lambda<Unit> implements Function1<View, Unit> {
    public final ChatActivity chatActivity;

    @Override
    public final Unit invoke(View o) {
        View view = (View) o;
        Intrinsics.checkNotNullParameter(view, "it");
        Intent intent = new Intent(chatActivity, ChatDetailActivity.class);
        intent.putExtra("dialogId", chatActivity.dialogId);
        intent.putExtra("groupFlag", chatActivity.groupFlag);
        chatActivity.startActivity(intent);
        return Unit.INSTANCE;
    }

    public OpenChatDetailFunction(ChatActivity chatActivity) {
        // 1 is the lambda's arity, matching the single View argument of Function1.
        super(1);
        this.chatActivity = chatActivity;
    }
}
