/*
 * Confirmation popup for deleting the account, with an agreement checkbox that gates the confirm
 * button. onViewCreated binds the layout and attaches listeners to the close icon, the checkbox
 * and its label, and the agreement link. It then calls updateSureButton, so the confirm button
 * starts out matching the checkbox's initial selected state. The confirm button's background and
 * listener change only inside updateSureButton, which reads imgSel's selected flag each time it
 * runs.
 */
package com.belratro.xcommunity.ui.dialog;

import kotlin.Unit;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import app.base.ClickHandler;

import com.ixvozo.server.R;
import app.click.KindClickListener;
import com.belratro.xcommunity.databinding.DialogDelAccountBinding;

import app.ui.listeners.ClickAdapter;
import listener.ClickDispatcher;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import razerdp.basepopup.BasePopupWindow;

import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

public final class DelAccountDialog extends BasePopupWindow {

    /**
     * Given at construction and may be null; this class stores it but never calls it.
     */
    public Function0<Unit> confirmCallback;

    public DialogDelAccountBinding binding;

    public DelAccountDialog(Context context, Function0<Unit> confirmCallback) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        setContentView(R.layout.dialog_del_account);
        setOutSideDismiss(true);
        this.confirmCallback = confirmCallback;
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
        DialogDelAccountBinding it = DialogDelAccountBinding.bind(contentView);
        Intrinsics.checkNotNullExpressionValue(it, "bind(contentView)");
        this.binding = it;

        getBinding().imgClose.setOnClickListener(new KindClickListener(this, 3));

        // A single listener instance is shared by the checkbox image and its label, so a tap on
        // either goes through the same handler with the same integer.
        ClickDispatcher clickListener = new ClickDispatcher(this, 4);
        getBinding().imgSel.setOnClickListener(clickListener);
        getBinding().tvReadAgree.setOnClickListener(clickListener);
        getBinding().tvCancellationAgreement.setOnClickListener(new ClickAdapter(this, 5));
        // Must run after binding is stored, because it reads imgSel through getBinding.
        updateSureButton();
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onViewCreated has stored the
     * binding, so the trailing return is never reached.
     */
    public final DialogDelAccountBinding getBinding() {
        DialogDelAccountBinding dialogDelAccountBinding = this.binding;
        if (dialogDelAccountBinding != null) {
            return dialogDelAccountBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mDialogDelAccountBinding");
        return null;
    }

    // The confirm button only reacts once the agreement has been checked.
    public final void updateSureButton() {
        // Any code that changes imgSel's selected state has to call this again, or the button
        // keeps its old background and listener. The unselected branch clears the listener with
        // null, so taps on the button do nothing.
        if (getBinding().imgSel.isSelected()) {
            getBinding().tvSure.setBackgroundResource(R.drawable.so_14b161_r100);
            getBinding().tvSure.setOnClickListener(new ClickHandler(this, 2));
        } else {
            getBinding().tvSure.setBackgroundResource(R.drawable.so_c2c2c2_r100);
            getBinding().tvSure.setOnClickListener((View.OnClickListener) null);
        }
    }
}
