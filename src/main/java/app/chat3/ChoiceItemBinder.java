/*
 * Binds one role-choice row in the chat: it shows the role's name and attaches a guarded click
 * listener that reports the chosen item. It is used as a three-argument function taking the row
 * view, its data item and its position.
 */
package app.chat3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.ixvozo.server.message.receive.SelectRoleReceiveMessage;
import com.yy.imui.databinding.LayoutChatChoiceBinding;
import com.yy.imui.play.ChatPlayActivity;

import kotlin.Unit;
import app.base3.ViewUtils;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 选择项 binder
 */
public final class ChoiceItemBinder extends Lambda<Unit> implements Function3<View, SelectRoleReceiveMessage.SelectRoleDataModel, Integer, Unit> {
    public final ChatPlayActivity activity;

    public ChoiceItemBinder(ChatPlayActivity chatPlayActivity) {
        // The 3 passed to the Kotlin lambda base is the arity of the function, matching the three
        // invoke arguments.
        super(3);
        this.activity = chatPlayActivity;
    }

    @Override
    public final Unit invoke(View view, SelectRoleReceiveMessage.SelectRoleDataModel selectRoleDataModel, Integer i) {
        Intrinsics.checkNotNullParameter(view, "itemView");
        Intrinsics.checkNotNullParameter(selectRoleDataModel, "itemData");
        // DataBindingUtil.bind returns null when the view's layout is not a data-binding layout.
        LayoutChatChoiceBinding bind = (LayoutChatChoiceBinding) DataBindingUtil.bind(view);
        // The row gets its binding on its first bind and keeps it; a view of another layout has
        // none and is left untouched.
        if (bind != null) {
            TextView textView = bind.text;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.text");
            textView.setText(selectRoleDataModel.getRoleName());
            View root = bind.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            // Each bind replaces the row's click listener. A recycled row therefore reports its
            // current item, not the one it showed before.
            ViewUtils.setSafeClickListener(root, new ChoiceItemClickListener(this, selectRoleDataModel));
        }
        return Unit.INSTANCE;
    }
}
