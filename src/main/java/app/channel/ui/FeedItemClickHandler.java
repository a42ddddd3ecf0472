/*
 * Function reference bound to an InteractiveFictionDetailFragment's itemClick. Given a
 * FeedsItemBean, it starts InteractiveFictionDetailActivity with an intent built from the
 * fragment's context and that item's feed id.
 */
package app.channel.ui;

import kotlin.jvm.internal.FunctionReferenceImpl;
import android.content.Context;

import com.belratro.xcommunity.net.bean.FeedsItemBean;
import com.belratro.xcommunity.ui.home.InteractiveFictionDetailActivity;
import com.belratro.xcommunity.ui.home.InteractiveFictionDetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FeedItemClickHandler extends FunctionReferenceImpl implements Function1 {
    public FeedItemClickHandler(Object obj) {
        super(1, obj, InteractiveFictionDetailFragment.class, "itemClick", "itemClick(Lcom/belratro/xcommunity/net/bean/FeedsItemBean;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        FeedsItemBean feedsItemBean = (FeedsItemBean) obj;
        // A null item throws NullPointerException here, before the fragment is used.
        Intrinsics.checkNotNullParameter(feedsItemBean, "p0");
        InteractiveFictionDetailFragment interactiveFictionDetailFragment = (InteractiveFictionDetailFragment) this.receiver;
        // requireContext throws IllegalStateException when the fragment is not attached, so a
        // click after detach fails rather than starting anything.
        Context requireContext = interactiveFictionDetailFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        interactiveFictionDetailFragment.startActivity(InteractiveFictionDetailActivity.Companion.createIntent(requireContext, feedsItemBean.getFeed_id()));
        return Unit.INSTANCE;
    }
}
