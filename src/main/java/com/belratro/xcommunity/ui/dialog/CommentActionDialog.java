/*
 * Long-press menu for a comment, shown as a popup that fades in and out and closes on an outside
 * tap. The constructor sets the layout, and the popup base then passes the inflated view to
 * onViewCreated. There the layout is bound and a title quoting the author and the text is written.
 * Either the report row or the delete row is shown, depending on whether the signed-in user wrote
 * the comment, and each of the four rows gets a listener. The three callback fields are assigned
 * by the caller after construction, and this class never invokes them itself.
 */
package com.belratro.xcommunity.ui.dialog;

import kotlin.Unit;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import app.base.ClickHandler;
import app.ui.layout.SessionPrefs;

import com.ixvozo.server.R;
import app.click.KindClickListener;
import com.belratro.xcommunity.databinding.DialogCommentLongclickBinding;
import com.belratro.xcommunity.net.bean.User;

import app.ui.listeners.ClickAdapter;
import listener.ClickDispatcher;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import razerdp.basepopup.BasePopupWindow;

import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

public final class CommentActionDialog extends BasePopupWindow {

    public final User author;

    public final String content;
    /**
     * The callback fields all start null and are only written from outside; nothing in this class
     * reads or calls them.
     */
    public Function0<Unit> deleteCallback;
    public Function0<Unit> complainCallback;
    public Function0<Unit> replyCallback;

    /**
     * Stays null until onViewCreated binds the inflated layout. Each read below checks it and
     * throws UninitializedPropertyAccessException instead of a NullPointerException if it is still
     * unset.
     */
    public DialogCommentLongclickBinding binding;

    public CommentActionDialog(Context context, User authorUser, String content) {
        super(context);
        // Only the author is null-checked, so content may be null and reaches the title format as
        // it is.
        Intrinsics.checkNotNullParameter(authorUser, "authorUser");
        this.author = authorUser;
        this.content = content;
        setContentView(R.layout.dialog_comment_longclick);
        setOutSideDismiss(true);
    }

    @Override
    public final Animation onCreateDismissAnimation() {
        // Showing and dismissing both use a plain alpha fade built from a default AlphaConfig.
        return AnimationHelper.asAnimation().withAlpha(new AlphaConfig()).toDismiss();
    }

    @Override
    public final Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withAlpha(new AlphaConfig()).toShow();
    }

    @Override
    public final void onViewCreated(View contentView) {
        Intrinsics.checkNotNullParameter(contentView, "contentView");
        DialogCommentLongclickBinding it = DialogCommentLongclickBinding.bind(contentView);
        Intrinsics.checkNotNullExpressionValue(it, "bind(contentView)");
        binding = it;

        DialogCommentLongclickBinding dialogCommentLongclickBinding = binding;
        if (dialogCommentLongclickBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDialogCommentLongclickBinding");
            dialogCommentLongclickBinding = null;
        }
        TextView textView = dialogCommentLongclickBinding.tvTitle;
        Resources resources = getContext().getResources();
        int titleRes = R.string.reply_format;
        Object[] formatArgs = new Object[2];
        // The first format argument is the nickname prefixed with '@', so a nickname "abc" gives
        // "@abc". A null nickname gives "@null", because StringBuilder appends null as that text.
        formatArgs[0] = new StringBuilder().append('@').append(this.author.getNickname()).toString();
        formatArgs[1] = this.content;
        textView.setText(resources.getString(titleRes, formatArgs));

        // The author of the comment may delete it; everyone else may report it.
        Integer userId = this.author.getUser_id();
        int currentUserId = SessionPrefs.INSTANCE.getUserId();
        // A null user_id never matches, so a comment with no author id counts as someone else's
        // and offers report rather than delete. For example, author id 42 with session id 42 shows
        // delete, while a null author id shows report.
        if (userId != null && userId.intValue() == currentUserId) {

            DialogCommentLongclickBinding complainBinding = binding;
            if (complainBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDialogCommentLongclickBinding");
                complainBinding = null;
            }
            complainBinding.tvComplain.setVisibility(View.GONE);

            DialogCommentLongclickBinding delBinding = binding;
            if (delBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDialogCommentLongclickBinding");
                delBinding = null;
            }
            delBinding.tvDel.setVisibility(View.VISIBLE);

        } else {

            DialogCommentLongclickBinding complainBinding = binding;
            if (complainBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDialogCommentLongclickBinding");
                complainBinding = null;
            }
            complainBinding.tvComplain.setVisibility(View.VISIBLE);

            DialogCommentLongclickBinding delBinding = binding;
            if (delBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDialogCommentLongclickBinding");
                delBinding = null;
            }
            delBinding.tvDel.setVisibility(View.GONE);
        }

        DialogCommentLongclickBinding replyBinding = binding;
        if (replyBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDialogCommentLongclickBinding");
            replyBinding = null;
        }
        // Each row gets a listener holding this dialog and a distinct integer: 2 for reply, 3 for
        // copy, 4 for report and 1 for delete. The report and delete rows get theirs even while
        // hidden, since GONE only stops them from being tapped.
        replyBinding.tvReply.setOnClickListener(new KindClickListener(this, 2));

        DialogCommentLongclickBinding copyBinding = binding;
        if (copyBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDialogCommentLongclickBinding");
            copyBinding = null;
        }
        copyBinding.tvCopy.setOnClickListener(new ClickDispatcher(this, 3));

        DialogCommentLongclickBinding complainClickBinding = binding;
        if (complainClickBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDialogCommentLongclickBinding");
            complainClickBinding = null;
        }
        complainClickBinding.tvComplain.setOnClickListener(new ClickAdapter(this, 4));

        DialogCommentLongclickBinding delClickBinding = binding;
        if (delClickBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDialogCommentLongclickBinding");
            delClickBinding = null;
        }
        delClickBinding.tvDel.setOnClickListener(new ClickHandler(this, 1));
    }
}
