package app.channel.ui;

import android.content.Context;

import com.belratro.xcommunity.net.bean.FeedsItemBean;
import com.belratro.xcommunity.ui.home.InteractiveFictionDetailActivity;
import com.belratro.xcommunity.ui.home.InteractiveFictionDetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Bound reference to itemClick on the fragment held in b.
 */
public final class FeedItemClickHandler extends ne.i_2 implements Function1 {
    public FeedItemClickHandler(Object obj) {
        super(1, obj, InteractiveFictionDetailFragment.class, "itemClick", "itemClick(Lcom/belratro/xcommunity/net/bean/FeedsItemBean;)V");
    }

    @Override
    public final Object invoke(Object obj) {
        FeedsItemBean feedsItemBean = (FeedsItemBean) obj;
        // A null item throws.
        Intrinsics.f(feedsItemBean, "p0");
        InteractiveFictionDetailFragment interactiveFictionDetailFragment = (InteractiveFictionDetailFragment) this.b;
        int default_value = InteractiveFictionDetailFragment.NO_VALUE;
        int default_id = InteractiveFictionDetailActivity.DEFAULT_ID;
        Context requireContext = interactiveFictionDetailFragment.requireContext();
        Intrinsics.e(requireContext, "requireContext()");
        // Opens a new detail activity for the tapped item's feed id.
        interactiveFictionDetailFragment.startActivity(InteractiveFictionDetailActivity.IntentFactory.createIntent(requireContext, feedsItemBean.getFeed_id()));
        return Unit.a;
    }
}
