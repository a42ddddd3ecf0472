package com.belratro.xcommunity.ui.home;

import android.content.Intent;

import kotlin.Unit;

import app.channel.ui.LightScriptDetailFragment;
import app.feeds.SeriesAdapter;

import com.belratro.xcommunity.net.api.LightScriptDetailApi;
import com.belratro.xcommunity.net.bean.FeedsItemBean;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the detail activity for a tapped feed item, restricted to that single item's siblings.
 */
public final class FeedClickListener extends Lambda<Unit> implements Function1<FeedsItemBean, Unit> {
    public final SeriesAdapter adapter;
    public final LightScriptDetailFragment activity;

    public FeedClickListener(LightScriptDetailFragment activity, SeriesAdapter seriesAdapter) {
        super(1);
        this.activity = activity;
        this.adapter = seriesAdapter;
    }

    @Override
    public final Unit invoke(FeedsItemBean obj) {
        FeedsItemBean feedsItemBean = obj;
        Intrinsics.checkNotNullParameter(feedsItemBean, "it");
        // The adapter supplies the context used to build the intent, while the fragment starts it.
        Intent newIntent = LightScriptDetailActivity.Navigator.newIntent(this.adapter.getContext(), feedsItemBean.getFeed_id(), LightScriptDetailApi.SiblingType.ONLY);
        this.activity.startActivity(newIntent);
        return Unit.INSTANCE;
    }
}
