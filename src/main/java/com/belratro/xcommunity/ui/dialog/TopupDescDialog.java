package com.belratro.xcommunity.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import app.base.ClickHandler;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.databinding.DialogTopupBinding;

import kotlin.jvm.internal.Intrinsics;

import razerdp.basepopup.BasePopupWindow;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * Explains stone top-up (the "?" of the stone shop and of the unlock popup); "got it" (ClickHandler kind 6) and the close icon dismiss it.
 */
public final class TopupDescDialog extends BasePopupWindow {

    public DialogTopupBinding binding;

    public TopupDescDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        setContentView(R.layout.dialog_topup);
        setOutSideDismiss(true);
    }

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
        DialogTopupBinding it = DialogTopupBinding.bind(contentView);
        Intrinsics.checkNotNullExpressionValue(it, "bind(contentView)");
        this.binding = it;
        it.tvKnow.setOnClickListener(new ClickHandler(this, 6));
        it.imgClose.setOnClickListener(v -> dismiss());
    }

    /** Shows the popup over the activity it was made with. */
    public final void show() {
        showPopupWindow();
    }
}
