/*
 * A Kotlin function object for clicks on series items. Given a feed item, it builds an intent for
 * the light-script detail screen with that item's feed id and sibling type ONLY, then starts it
 * from the held fragment. The adapter is used only to supply the context for the intent.
 */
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

public final class FeedClickListener extends Lambda<Unit> implements Function1<FeedsItemBean, Unit> {
    public final SeriesAdapter adapter;
    public final LightScriptDetailFragment fragment;

    public FeedClickListener(LightScriptDetailFragment fragment, SeriesAdapter seriesAdapter) {
        super(1);
        this.fragment = fragment;
        this.adapter = seriesAdapter;
    }

    @Override
    public final Unit invoke(FeedsItemBean item) {
        // A null item fails here, reporting the parameter name "it", before any navigation
        // happens.
        Intrinsics.checkNotNullParameter(item, "it");
        Intent newIntent = LightScriptDetailActivity.Navigator.newIntent(this.adapter.getContext(), item.getFeed_id(), LightScriptDetailApi.SiblingType.ONLY);
        this.fragment.startActivity(newIntent);
        return Unit.INSTANCE;
    }
}
