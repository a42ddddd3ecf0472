/*
 * One object serves both SmartRefreshLayout callbacks, and the kind given to the constructor
 * decides which callback may run and what the untyped target is cast to. A refresh resets paging
 * on both the view model and the layout before it starts the banner and feed loads. A load-more
 * first asks the billing view model whether the last page has come, and only then fetches. A
 * callback that doesn't match the kind throws instead of doing nothing.
 */
package app.refresh;

import androidx.annotation.NonNull;

import app.channel.ui.FeedsViewModel;

import com.belratro.xcommunity.ui.home.ContentListFragment;
import com.belratro.xcommunity.ui.mine.topup.GemBillingDetailsAcivity;
import com.belratro.xcommunity.ui.mine.topup.GemBillingDetailsViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh and load-more of two lists, keyed by kind: 3 refreshes a channel's feed
 * (ContentListFragment) from its first page, banners included; 7 loads the next page of the stone
 * bills (GemBillingDetailsAcivity) until the last one has come.
 */
public final class RoleLoadListener implements OnRefreshListener, OnLoadMoreListener {
    /**
     * This is cast to ContentListFragment for kind 3 and to GemBillingDetailsAcivity for kind 7; a
     * target of any other type fails with ClassCastException inside the callback.
     */
    public final Object target;
    public final int kind;

    public RoleLoadListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (this.kind != 3) {
            throw new IllegalStateException("RoleLoadListener kind " + this.kind + " does not refresh");
        }
        ContentListFragment fragment = (ContentListFragment) this.target;
        FeedsViewModel viewModel = fragment.mViewModel;
        // Paging is reset before either load starts. Without clearing the layout's no-more state,
        // a feed that had reached its end would stay blocked from loading more after the refresh.
        viewModel.page = 1;
        viewModel.noMoreFeeds = false;
        refreshLayout.setNoMoreData(false);
        viewModel.loadBanners(fragment, fragment.getChannel().getChannel_id(), fragment.getSubChannelId());
        viewModel.loadFeeds(fragment, fragment.getChannel().getChannel_id(), fragment.getSubChannelId());
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (this.kind != 7) {
            throw new IllegalStateException("RoleLoadListener kind " + this.kind + " does not load more");
        }
        GemBillingDetailsAcivity activity = (GemBillingDetailsAcivity) this.target;
        GemBillingDetailsViewModel viewModel = activity.mGemBillingDetailsViewModel;
        // Once the view model reports the last page, the layout shows its no-more footer and no
        // request is sent.
        if (viewModel.getNoMoreData()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        viewModel.loadBillingDetails(activity);
    }
}
