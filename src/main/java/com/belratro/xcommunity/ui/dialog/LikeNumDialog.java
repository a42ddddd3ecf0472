/*
 * Small popup that shows a like count with a close icon and an acknowledge button, fading in and
 * out and closing on an outside tap. The count is fixed at construction and written once, when the
 * layout is bound.
 */
package com.belratro.xcommunity.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.ixvozo.server.R;
import app.click.KindClickListener;
import com.belratro.xcommunity.databinding.DialogLikeNumBinding;

import listener.ClickDispatcher;

import kotlin.jvm.internal.Intrinsics;

import razerdp.basepopup.BasePopupWindow;

import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

public final class LikeNumDialog extends BasePopupWindow {

    public final int likeNum;

    public DialogLikeNumBinding binding;

    public LikeNumDialog(Context context, int likeNum) {
        super(context);
        // Set before the layout: setContentView binds the views at once and shows likeNum.
        this.likeNum = likeNum;
        setContentView(R.layout.dialog_like_num);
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
        DialogLikeNumBinding it = DialogLikeNumBinding.bind(contentView);
        Intrinsics.checkNotNullExpressionValue(it, "bind(contentView)");
        this.binding = it;

        // String.valueOf prints the raw integer with no grouping or abbreviation. For example,
        // 12500 shows as "12500", and a negative value keeps its minus sign.
        this.binding.tvLikeNum.setText(String.valueOf(this.likeNum));
        this.binding.imgClose.setOnClickListener(new KindClickListener(this, 5));
        this.binding.tvKnow.setOnClickListener(new ClickDispatcher(this, 6));
    }
}
