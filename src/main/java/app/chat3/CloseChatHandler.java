/*
 * Click handler that closes the chat screen. It hides the soft keyboard first, but only if it is
 * active for the message input, and then finishes the activity.
 */
package app.chat3;

import android.view.View;

import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;
import com.yy.imui.play.ChatPlayActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.belrovo.libeasyemoji.emojicon.EmojiconEditText;

public final class CloseChatHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final ChatPlayActivity activity;

    public CloseChatHandler(ChatPlayActivity chatPlayActivity) {
        super(1);
        this.activity = chatPlayActivity;
    }

    @Override
    public final Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // The keyboard is hidden before finish so that it does not stay on screen once the
        // activity is gone.
        if (AppUtils.isSoftInputActive((EmojiconEditText) this.activity.findViewById(R.id.send_edt))) {
            AppUtils.hideSoftInput((EmojiconEditText) this.activity.findViewById(R.id.send_edt));
        }
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
