package com.belratro.xcommunity.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.ixvozo.server.R;
import com.google.android.material.datepicker.q_2;
import com.belratro.xcommunity.databinding.DialogLikeNumBinding;

import listener.ClickDispatcher;

import kotlin.jvm.internal.Intrinsics;

import razerdp.basepopup.BasePopupWindow;

import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper.AnimationBuilder;

/**
 * Popup that shows a like count and closes on "know" or on the close icon.
 */
public final class LikeNumDialog extends BasePopupWindow {

    public final int likeNum;

    public DialogLikeNumBinding binding;

    public LikeNumDialog(Context context, int likeNum) {
        super(context);
        j(R.layout.dialog_like_num);
        k(true);
        this.likeNum = likeNum;
    }

    @Override
    public final Animation e() {
        AnimationBuilder animationBuilder = new AnimationBuilder();
        animationBuilder.h(new AlphaConfig());
        return animationBuilder.i();
    }

    @Override
    public final Animation f() {
        AnimationBuilder animationBuilder = new AnimationBuilder();
        animationBuilder.h(new AlphaConfig());
        return animationBuilder.j();
    }

    @Override
    public final void h(View contentView) {
        Intrinsics.checkNotNullParameter(contentView, "contentView");
        DialogLikeNumBinding it = DialogLikeNumBinding.bind(contentView);
        Intrinsics.checkNotNullExpressionValue(it, "bind(contentView)");
        this.binding = it;

        // The count is shown as a plain integer with no grouping, so 12000 appears as "12000".
        this.binding.tvLikeNum.setText(String.valueOf(this.likeNum));
        this.binding.imgClose.setOnClickListener(new q_2(this, 5));
        this.binding.tvKnow.setOnClickListener(new ClickDispatcher(this, 6));
    }
}
