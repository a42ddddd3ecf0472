/*
 * Popup listing EpisodesBean items in a three-column grid so one can be picked. The constructor
 * stores the list, title, update text, current index and pick handler. onViewCreated binds the
 * layout and fills the title and update text. When the list is non-null, it also builds an
 * EpisodeSetAdapter from the current index and the list and gives it the pick handler.
 */
package com.belratro.xcommunity.ui.dialog;

import kotlin.Unit;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.GridLayoutManager;

import app.base.ClickHandler;
import app.feeds.EpisodeSetAdapter;

import com.ixvozo.server.R;
import com.belratro.xcommunity.databinding.DialogEpisodeSetBinding;
import com.belratro.xcommunity.net.bean.EpisodesBean;
import com.belratro.xcommunity.ui.home.EpisodePlayActivity$ItemSelectFunction;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import razerdp.basepopup.BasePopupWindow;

import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

public final class EpisodeSetDialog extends BasePopupWindow {

    /**
     * May be null; in that case the grid gets no layout manager or adapter and shows no items.
     */
    public final List<EpisodesBean> episodes;
    /**
     * Handed unchanged to the adapter's onSetClick, which receives an EpisodesBean and an Integer.
     */
    public final Function2<? super EpisodesBean, ? super Integer, Unit> onEpisodeClick;
    public final String title;
    public final String updateInfo;
    /**
     * Passed to the adapter as it is; nothing here checks it against the list's size.
     */
    public final int currentIndex;

    public DialogEpisodeSetBinding binding;

    /**
     * episodes arrives as a raw List and is stored into a List<EpisodesBean> field without a
     * check. Only context, mTitle and mUpdateInfo are null-checked, so episodes and the handler
     * may be null.
     */
    public EpisodeSetDialog(Context context, List episodes, String mTitle, String mUpdateInfo, int currentIndex, EpisodePlayActivity$ItemSelectFunction onEpisodeClick) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mTitle, "mTitle");
        Intrinsics.checkNotNullParameter(mUpdateInfo, "mUpdateInfo");
        this.episodes = episodes;
        this.title = mTitle;
        this.updateInfo = mUpdateInfo;
        this.currentIndex = currentIndex;
        this.onEpisodeClick = onEpisodeClick;
        setContentView(R.layout.dialog_episode_set);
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
        DialogEpisodeSetBinding it = DialogEpisodeSetBinding.bind(contentView);
        Intrinsics.checkNotNullExpressionValue(it, "bind(contentView)");
        this.binding = it;

        getBinding().imgClose.setOnClickListener(new ClickHandler(this, 3));
        getBinding().tvTitle.setText(this.title);
        getBinding().tvUpdateInfo.setText(this.updateInfo);
        List<EpisodesBean> episodes = this.episodes;
        if (episodes != null) {
            // Span count 3 with one cell per item: 10 episodes fill rows of 3, 3, 3 and 1.
            getBinding().recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            EpisodeSetAdapter adapter = new EpisodeSetAdapter(this.currentIndex, episodes);
            adapter.onSetClick = this.onEpisodeClick;
            getBinding().recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Throws UninitializedPropertyAccessException when called before onViewCreated has bound the
     * layout.
     */
    public final DialogEpisodeSetBinding getBinding() {
        DialogEpisodeSetBinding dialogEpisodeSetBinding = this.binding;
        if (dialogEpisodeSetBinding != null) {
            return dialogEpisodeSetBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mDialogEpisodeSetBinding");
        return null;
    }
}
