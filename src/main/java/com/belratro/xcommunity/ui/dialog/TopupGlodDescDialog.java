/*
 * A gold top-up explanation popup that scales in and out and closes on a tap outside it. Its
 * binding is assigned in onViewCreated, so it stays null until the popup's content view has been
 * created.
 */
package com.belratro.xcommunity.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import app.ui.listeners.ClickAdapter;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.databinding.DialogGoldTopupBinding;

import kotlin.jvm.internal.Intrinsics;

import razerdp.basepopup.BasePopupWindow;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * Explains gold top-up; "got it" (ClickAdapter kind 10) and the close icon dismiss it.
 */
public final class TopupGlodDescDialog extends BasePopupWindow {

    public DialogGoldTopupBinding binding;

    /**
     * The layout is set here so that the base popup can inflate it and then call onViewCreated
     * with the result.
     */
    public TopupGlodDescDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        setContentView(R.layout.dialog_gold_topup);
        setOutSideDismiss(true);
    }

    /**
     * The same scale config is used for showing and dismissing, so the popup grows in and shrinks
     * out.
     */
    @Override
    public final Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(new ScaleConfig()).toDismiss();
    }

    @Override
    public final Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withScale(new ScaleConfig()).toShow();
    }

    @Override
    public final void onViewCreated(View contentView) {
        Intrinsics.checkNotNullParameter(contentView, "contentView");
        DialogGoldTopupBinding it = DialogGoldTopupBinding.bind(contentView);
        Intrinsics.checkNotNullExpressionValue(it, "bind(contentView)");
        this.binding = it;
        it.tvKnow.setOnClickListener(new ClickAdapter(this, 10));
        // The close icon dismisses directly, without going through a click handler.
        it.imgClose.setOnClickListener(v -> dismiss());
    }
}
