/*
 * Adapts the fragment's relatedWorkerClick into a one-argument function that opens the work linked
 * to a feed item. It uses the related feed id and related sub type rather than the item's own.
 * Only the light-script and interactive-fiction sub types navigate; any other value, or none, does
 * nothing.
 */
package app.feed;

import android.content.Context;
import android.content.Intent;

import com.belratro.xcommunity.net.api.LightScriptDetailApi;
import com.belratro.xcommunity.net.bean.FeedsItemBean;
import com.belratro.xcommunity.ui.home.InteractiveFictionDetailActivity;
import com.belratro.xcommunity.ui.home.LightScriptDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class RelatedWorkerClickFunction extends FunctionReferenceImpl implements Function1 {
    public RelatedWorkerClickFunction(Object feedListFragment) {
        super(1, feedListFragment, ChannelBannerFragment.class, "relatedWorkerClick", "relatedWorkerClick(Lcom/belratro/xcommunity/net/bean/FeedsItemBean;)V", 0);
    }

    @Override
    public final Object invoke(Object item) {
        FeedsItemBean feedsItemBean = (FeedsItemBean) item;
        Intrinsics.checkNotNullParameter(feedsItemBean, "p0");
        ChannelBannerFragment feedListFragment = (ChannelBannerFragment) this.receiver;
        feedListFragment.getClass();
        String related_feed_sub_type = feedsItemBean.getRelated_feed_sub_type();
        // areEqual is null-safe, so an item without a related sub type falls through both checks.
        if (Intrinsics.areEqual(related_feed_sub_type, FeedsItemBean.ContentSubType.LIGHT_SCRIPT.getValue())) {
            Context context = feedListFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // requireContext throws if the fragment is no longer attached when the click arrives.
            Intent intent = LightScriptDetailActivity.Navigator.newIntent(context, feedsItemBean.getRelated_feed_id(), LightScriptDetailApi.SiblingType.ONLY);
            feedListFragment.startActivity(intent);
        } else if (Intrinsics.areEqual(related_feed_sub_type, FeedsItemBean.ContentSubType.INTERACTIVE_FICTION.getValue())) {
            Context context = feedListFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            Intent intent = InteractiveFictionDetailActivity.Companion.createIntent(context, feedsItemBean.getRelated_feed_id());
            feedListFragment.startActivity(intent);
        }
        // Unit is returned to satisfy Function1; callers get no result.
        return Unit.INSTANCE;
    }
}
