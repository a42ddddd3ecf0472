/*
 * Shows a logout confirmation popup that fades in and out and closes on a tap outside it. The
 * constructor sets the layout and stores the callback. onViewCreated then binds that layout and
 * gives the close icon, cancel and sure buttons each their own listener, built from this dialog
 * and a distinct kind number.
 */
package com.belratro.xcommunity.ui.dialog;

import kotlin.Unit;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import app.base.ClickHandler;

import com.ixvozo.server.R;
import app.click.KindClickListener;
import com.belratro.xcommunity.databinding.DialogLoginOutBinding;

import app.ui.listeners.ClickAdapter;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import razerdp.basepopup.BasePopupWindow;

import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

/**
 * Logout confirmation; close and cancel take separate listeners from sure.
 */
public final class LoginOutDialog extends BasePopupWindow {

    public Function0<Unit> logoutCallback;

    public DialogLoginOutBinding binding;

    /**
     * logoutCallback may be null; it is stored as given.
     */
    public LoginOutDialog(Context context, Function0<Unit> logoutCallback) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        setContentView(R.layout.dialog_login_out);
        setOutSideDismiss(true);
        // The callback is stored after setContentView, but nothing in the constructor or in
        // onViewCreated reads it, so this order is harmless.
        this.logoutCallback = logoutCallback;
    }

    /**
     * Both animations use a default alpha config, so show and dismiss are plain fades.
     */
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
        DialogLoginOutBinding it = DialogLoginOutBinding.bind(contentView);
        Intrinsics.checkNotNullExpressionValue(it, "bind(contentView)");
        // binding must be assigned here, since the three listener lines below read it directly
        // with no null check.
        this.binding = it;

        this.binding.imgClose.setOnClickListener(new ClickAdapter(this, 7));
        this.binding.tvCancel.setOnClickListener(new ClickHandler(this, 4));
        // Only the sure button has a listener that can reach logoutCallback.
        this.binding.tvSure.setOnClickListener(new KindClickListener(this, 6));
    }
}
