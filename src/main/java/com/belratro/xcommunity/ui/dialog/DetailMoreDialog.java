/*
 * More-actions popup for an item whose author id is given, fading in and out and closing on an
 * outside tap. The constructor keeps that author id. onViewCreated binds the layout and wires the
 * close and report rows. It shows and wires the delete row only when the signed-in user's id
 * equals the author id. Callers supply actions through the public setters or fields, which only
 * store the lambdas; this class never runs them itself.
 */
package com.belratro.xcommunity.ui.dialog;

import kotlin.Unit;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import app.ui.layout.SessionPrefs;

import com.ixvozo.server.R;
import app.click.KindClickListener;
import com.belratro.xcommunity.databinding.DialogDetailMoreBinding;

import app.ui.listeners.ClickAdapter;
import listener.ClickDispatcher;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import razerdp.basepopup.BasePopupWindow;

import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

public final class DetailMoreDialog extends BasePopupWindow {

    /**
     * Compared with SessionPrefs' user id in onViewCreated. It is a primitive int, so unlike a
     * boxed id it cannot be null.
     */
    public final int authorId;
    /**
     * closeCallback has no setter here, so callers assign the field directly.
     */
    public Function0<Unit> closeCallback;
    public Function0<Unit> complaintCallback;
    public Function0<Unit> deleteCallback;
    /** Set by the moments screens; this version's menu has no comment entry that would run it. */
    public Function0<Unit> commentCallback;

    public DialogDetailMoreBinding binding;

    public DetailMoreDialog(Context context, int authorId) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.authorId = authorId;
        setContentView(R.layout.dialog_detail_more);
        setOutSideDismiss(true);
    }

    @Override
    public final Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withAlpha(new AlphaConfig()).toDismiss();
    }

    @Override
    public final Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withAlpha(new AlphaConfig()).toShow();
    }

    @Override
    public final void onViewCreated(View contentView) {
        Intrinsics.checkNotNullParameter(contentView, "contentView");
        DialogDetailMoreBinding it = DialogDetailMoreBinding.bind(contentView);
        Intrinsics.checkNotNullExpressionValue(it, "bind(contentView)");
        this.binding = it;

        getBinding().imgClose.setOnClickListener(new KindClickListener(this, 4));
        getBinding().tvComplaint.setOnClickListener(new ClickDispatcher(this, 5));
        // Only the author may delete the post.
        int currentUserId = SessionPrefs.INSTANCE.getUserId();
        // For example, session id 7 with authorId 7 shows delete and attaches its listener. Any
        // other id hides the row and attaches no listener, so tvDel never has one for non-authors.
        if (currentUserId == this.authorId) {
            getBinding().tvDel.setVisibility(View.VISIBLE);
            getBinding().tvDel.setOnClickListener(new ClickAdapter(this, 6));
        } else {
            getBinding().tvDel.setVisibility(View.GONE);
        }
    }

    /** The moments screens set the report action this way. */
    public final void setOnComplaintClick(Function0<Unit> callback) {
        // Each setter only replaces the stored lambda: calling one twice keeps the last value, and
        // passing null clears it.
        this.complaintCallback = callback;
    }

    public final void setOnDeleteClick(Function0<Unit> callback) {
        this.deleteCallback = callback;
    }

    public final void setOnCommentClick(Function0<Unit> callback) {
        this.commentCallback = callback;
    }

    /**
     * Throws UninitializedPropertyAccessException when called before onViewCreated has bound the
     * layout.
     */
    public final DialogDetailMoreBinding getBinding() {
        DialogDetailMoreBinding dialogDetailMoreBinding = this.binding;
        if (dialogDetailMoreBinding != null) {
            return dialogDetailMoreBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mDialogDetailMoreBinding");
        return null;
    }
}
