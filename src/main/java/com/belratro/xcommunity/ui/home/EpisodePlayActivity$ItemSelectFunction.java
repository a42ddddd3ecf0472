/*
 * Handles a pick from the episode dialog by moving the activity's pager to the chosen position
 * with smooth scrolling, then closing the dialog if it is open.
 */
package com.belratro.xcommunity.ui.home;

import com.belratro.xcommunity.databinding.ActivityDramaPlayBinding;
import com.belratro.xcommunity.net.bean.EpisodesBean;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import razerdp.basepopup.BasePopupWindow;

/**
 * A bound reference to the activity's setItemSelected(EpisodesBean, int). The receiver field holds the
 * EpisodePlayActivity it was created with.
 */
public final class EpisodePlayActivity$ItemSelectFunction extends FunctionReference implements Function2 {
    public EpisodePlayActivity$ItemSelectFunction(Object obj) {
        super(2, obj, EpisodePlayActivity.class, "setItemSelected", "setItemSelected(Lcom/belratro/xcommunity/net/bean/EpisodesBean;I)V", 0);
    }

    @Override
    public Object invoke(Object episode, Object position) {
        // The position arrives boxed, so it is read through Number before the typed overload runs,
        // and the generic result is always Unit.
        invoke((EpisodesBean) episode, ((Number) position).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(EpisodesBean episode, int position) {
        Intrinsics.checkNotNullParameter(episode, "p0");
        EpisodePlayActivity activity = (EpisodePlayActivity) this.receiver;
        ((ActivityDramaPlayBinding) activity.getBinding()).viewpager2.setCurrentItem(position, true);
        BasePopupWindow dialog = activity.episodeSetDialog;
        // episodeSetDialog stays null until the bottom bar has opened the dialog once, and in that
        // case only the pager moves.
        boolean isShow = dialog != null && dialog.isShowing();
        if (isShow) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
